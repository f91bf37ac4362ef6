// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (buildlib/IM-RELAY.md). Here: an image message, relay objectName RC:ImgMsg {"imageUri","thumUri","extra"};
// only read from the relay (the stand-in has no image picker).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MessageContent {
    private String imageUri;
    private String thumUri;

    @Override
    public String getObjectName() {
        return "RC:ImgMsg";
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.putOpt("imageUri", imageUri);
        json.putOpt("thumUri", thumUri);
    }

    @Override
    protected void read(JSONObject json) {
        imageUri = json.optString("imageUri", null);
        thumUri = json.optString("thumUri", null);
    }
}
