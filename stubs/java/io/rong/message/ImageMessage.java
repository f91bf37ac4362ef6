// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: an image message, relay objectName RC:ImgMsg {"imageUri","thumUri","extra"};
// sent with the address of the picture uploaded to the relay (RongIM.sendImage).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MessageContent {
    private String imageUri;
    private String thumUri;

    public static ImageMessage obtain(Uri thumUri, Uri imageUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri.toString();
        message.imageUri = imageUri.toString();
        return message;
    }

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
