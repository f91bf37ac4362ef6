/*
 * Declares two RPC operations, each mapped by @RpcMethod to a service method name, and both take
 * an AppListCmdRequest and return an AppListCmdResponse.
 */
package app.vkey;

import rpc.RpcMethod;
import request.AppListCmdRequest;
import response.AppListCmdResponse;

public interface AppListCmdApi {
    /**
     * 首次获取指令
     */
    @RpcMethod(value = "alipay.security.vkeyDFP.appListCmd.get")
    AppListCmdResponse getAppListCmd(AppListCmdRequest request);

    /**
     * 再次获取app-list指令
     */
    @RpcMethod(value = "alipay.security.vkeyDFP.appListCmd.reGet")
    AppListCmdResponse reGetAppList(AppListCmdRequest request);
}
