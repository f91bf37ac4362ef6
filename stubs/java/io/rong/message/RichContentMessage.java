// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: the card message (the app's demand card), relay objectName RC:ImgTextMsg
// {"title","content","imageUrl","url","extra"}.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String imageUrl;
    private String url;

    public static RichContentMessage obtain(String title, String content, String imageUrl) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        message.imageUrl = imageUrl;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getObjectName() {
        return "RC:ImgTextMsg";
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.putOpt("title", title);
        json.putOpt("content", content);
        json.putOpt("imageUrl", imageUrl);
        json.putOpt("url", url);
    }

    @Override
    protected void read(JSONObject json) {
        title = json.optString("title", null);
        content = json.optString("content", null);
        imageUrl = json.optString("imageUrl", null);
        url = json.optString("url", null);
    }
}
