// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: a text message, relay objectName RC:TxtMsg {"content","extra"}. The
// backend's pushes arrive as these, with the push JSON (carrying "type") in extra.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getObjectName() {
        return "RC:TxtMsg";
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("content", content);
    }

    @Override
    protected void read(JSONObject json) {
        content = json.optString("content");
    }
}
