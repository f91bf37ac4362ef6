package com.aldatra.imquestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import stubbackend.StubBackend;

/**
 * The other user of a test, as their own app would act: a signed-in session of the stub backend
 * (its SID cookie) and the backend's IM relay with their token.
 */
final class OtherUserSession {
    private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    final int id;
    private final String baseUrl;
    private String cookie;
    private String imToken;

    /** Signs in a user the backend has, with the tests' password. */
    OtherUserSession(StubBackend backend, String phone) {
        id = backend.userId(phone);
        baseUrl = backend.baseUrl();
        call("user/login", "phone", phone, "password", "abc12345");
    }

    /** Registers a new user with the backend and signs them in. */
    static OtherUserSession newUser(StubBackend backend, String phone, String name) {
        backend.addUser(phone, "abc12345", name, 0);
        return new OtherUserSession(backend, phone);
    }

    /** A call of the backend's API; returns its data, failing on an error reply. */
    Object call(String path, String... params) {
        try {
            JSONObject reply = post(path, params);
            if (reply.getInt("code") < 0) {
                throw new AssertionError(path + ": " + reply.get("data"));
            }
            return reply.get("data");
        } catch (IOException | JSONException e) {
            throw new AssertionError(path, e);
        }
    }

    /** Sends a chat text to the user through the IM relay. */
    void sendText(int toUserId, String text) {
        try {
            call("im/send", "token", token(), "conversationType", "PRIVATE", "targetId", String.valueOf(toUserId),
                    "objectName", "RC:TxtMsg", "content", new JSONObject().put("content", text).toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** What the user has received from another user: "objectName content" each, oldest first. */
    List<String> received(int fromUserId) {
        JSONArray all = (JSONArray) call("im/fetch", "token", token(), "after", "0");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.optJSONObject(i);
            if (m.optString("senderUserId").equals(String.valueOf(fromUserId))) {
                list.add(m.optString("objectName") + " " + m.optString("content"));
            }
        }
        return list;
    }

    private String token() {
        if (imToken == null) {
            imToken = (String) call("json/rong_token");
        }
        return imToken;
    }

    /** Own cookie, not the JVM's CookieHandler, which holds the app's session. */
    private JSONObject post(String path, String... params) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try {
            HttpResponse<String> reply = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
            reply.headers().firstValue("Set-Cookie").ifPresent(c -> cookie = c.split(";")[0]);
            return new JSONObject(reply.body());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
