/*
 * Stand-in for Tencent LiveSDK's custom command (com.tencent.livesdk.ILVCustomCmd), not on Maven.
 * Plain stand-in: a holder of what the app sets.
 */
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String param;
    private String destId;
    private ILVText.ILVTextType type;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getDestId() {
        return destId;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }
}
