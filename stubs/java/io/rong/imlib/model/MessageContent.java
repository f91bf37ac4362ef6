// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: a message body, written to and read from the relay's JSON
// "content" string (with "extra" and, when attached, the sender's "user"); parcelled as that JSON.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private String extra;
    private UserInfo userInfo;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The sender's info carried in the message, if the sender attached it. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The relay's objectName, e.g. "RC:TxtMsg". */
    public abstract String getObjectName();

    protected abstract void write(JSONObject json) throws JSONException;

    protected abstract void read(JSONObject json);

    /** The relay's "content" JSON string. */
    public String encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
            json.putOpt("extra", extra);
            if (userInfo != null) {
                json.put("user", new JSONObject().put("id", userInfo.getUserId())
                        .putOpt("name", userInfo.getName())
                        .putOpt("portrait", userInfo.getPortraitUri() == null ? null
                                : userInfo.getPortraitUri().toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Reads a relay "content" string; null for an unknown objectName or bad JSON. */
    public static MessageContent decode(String objectName, String content) {
        MessageContent message;
        if ("RC:TxtMsg".equals(objectName)) {
            message = new TextMessage();
        } else if ("RC:ImgMsg".equals(objectName)) {
            message = new ImageMessage();
        } else if ("RC:LBSMsg".equals(objectName)) {
            message = new LocationMessage();
        } else if ("RC:ImgTextMsg".equals(objectName)) {
            message = new RichContentMessage();
        } else {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            message.read(json);
            message.extra = json.has("extra") ? json.optString("extra") : null;
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                String portrait = user.optString("portrait", null);
                message.userInfo = new UserInfo(user.optString("id"), user.optString("name", null),
                        portrait == null ? null : Uri.parse(portrait));
            }
        } catch (JSONException e) {
            return null;
        }
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getObjectName());
        dest.writeString(encode());
    }

    public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel source) {
            return decode(source.readString(), source.readString());
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
}
