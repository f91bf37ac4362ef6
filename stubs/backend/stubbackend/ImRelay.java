// Stub backend: stands in for the app's server, which can't be had. This file is its IM relay, the
// server half of the Rong IM stand-in (stubs/backend/stubbackend/ImRelay.java): json/rong_token, im/connect, im/send,
// im/fetch, im/read, im/upload (token, name, data: the picture in base64 -> its http address under
// /upload/), and the pushes the original server sent through Rong Cloud (api.md §11),
// stored as text messages from "system" whose extra is the PushItem JSON.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

final class ImRelay {

    private ImRelay() {
    }

    static void register(StubBackend b) {
        final Store st = b.store;
        b.route("json/rong_token", r -> r.me().imToken);
        b.route("im/connect", r -> {
            Store.User u = tokenUser(r);
            if (b.expiringImTokens.remove(u.imToken)) {
                u.imToken = st.hex(16);
                throw new Http.ApiError("token incorrect");
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.id));
            return o;
        });
        b.route("im/send", r -> {
            Store.User me = tokenUser(r);
            String type = r.str("conversationType");
            if (!type.equals("PRIVATE") && !type.equals("SYSTEM")) {
                throw new Http.ApiError("conversationType incorrect");
            }
            String target = r.required("targetId", "targetId incorrect");
            if (type.equals("PRIVATE") && !st.users.containsKey(parseId(target))) {
                throw new Http.ApiError("targetId incorrect");
            }
            String objectName = r.required("objectName", "objectName incorrect");
            return json(add(st, type, String.valueOf(me.id), target, objectName, r.str("content")));
        });
        b.route("im/fetch", r -> {
            String me = String.valueOf(tokenUser(r).id);
            int after = r.integer("after", 0);
            JsonArray list = new JsonArray();
            for (Store.Message m : st.messages) {
                if (m.id > after && (m.target.equals(me) || m.sender.equals(me))) {
                    list.add(json(m));
                }
            }
            return list;
        });
        b.route("im/upload", r -> {
            Store.User me = tokenUser(r);
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(r.required("data", "data incorrect"));
            } catch (IllegalArgumentException e) {
                throw new Http.ApiError("data incorrect");
            }
            String ext = r.str("name").replaceAll("^[^.]*", "").replaceAll("[^A-Za-z0-9.]", "");
            String name = "im" + me.id + "_" + st.nextId() + ext;
            File f = new File(st.uploadDir, name);
            try {
                Files.write(f.toPath(), bytes);
            } catch (IOException e) {
                throw new Http.ApiError("上传失败");
            }
            f.deleteOnExit();
            return "http://127.0.0.1:" + b.httpPort() + "/upload/" + name;
        });
        b.route("im/read", r -> {
            String me = String.valueOf(tokenUser(r).id);
            String from = r.str("targetId");
            // upto: the last message the reader has fetched; one that came in since stays unread.
            int upto = r.integer("upto", Integer.MAX_VALUE);
            for (Store.Message m : st.messages) {
                if (m.target.equals(me) && m.sender.equals(from) && m.id <= upto) {
                    m.read = true;
                }
            }
            return "ok";
        });
    }

    private static Store.User tokenUser(Http.Req r) throws Http.ApiError {
        Store.User u = r.has("token") ? r.store.userByToken(r.str("token")) : null;
        if (u == null) {
            throw new Http.ApiError("token incorrect");
        }
        return u;
    }

    private static int parseId(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Store.Message add(Store st, String type, String sender, String target, String objectName, String content) {
        Store.Message m = new Store.Message();
        m.id = st.messages.size() + 1;
        m.conversationType = type;
        m.sender = sender;
        m.target = target;
        m.objectName = objectName;
        m.content = content;
        m.sentTime = System.currentTimeMillis();
        st.messages.add(m);
        return m;
    }

    static JsonObject json(Store.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("conversationType", m.conversationType);
        o.addProperty("senderUserId", m.sender);
        o.addProperty("targetId", m.target);
        o.addProperty("objectName", m.objectName);
        o.addProperty("content", m.content);
        o.addProperty("sentTime", m.sentTime);
        o.addProperty("read", m.read);
        return o;
    }

    /**
     * Starts a push payload (PushItem's fields); the caller adds question / answer / order. The
     * payload's user_id is the user the push is about (asker, seller or buyer).
     */
    static JsonObject payload(int type, String title, String content, int userId, int questionId, int keywordId) {
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        p.addProperty("user_id", userId);
        p.addProperty("question_id", questionId);
        p.addProperty("key_word_id", keywordId);
        return p;
    }

    /** Sends a push to one user as a relay message from "system". */
    static void push(Store st, int toUserId, JsonObject payload) {
        JsonObject text = new JsonObject();
        text.addProperty("content", payload.get("title").getAsString());
        text.addProperty("extra", payload.toString());
        add(st, "PRIVATE", "system", String.valueOf(toUserId), "RC:TxtMsg", text.toString());
    }

    /** A system message (push type 5). */
    static void systemMessage(Store st, int toUserId, String title, String content) {
        push(st, toUserId, payload(5, title, content, toUserId, 0, 0));
    }
}
