package com.aldatra.imquestion;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import stubbackend.StubBackend;

/**
 * Another user's phone: signs in at the stub backend and calls its API as the app would (form
 * posts with the session cookie), e.g. a buyer posting a demand while the app under test is the
 * seller's.
 */
final class OtherDevice {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private final StubBackend backend;
    private String cookie;

    private OtherDevice(StubBackend backend) {
        this.backend = backend;
    }

    static OtherDevice signIn(StubBackend backend, String phone, String name) {
        backend.addUser(phone, "abc12345", name, 0);
        OtherDevice device = new OtherDevice(backend);
        device.call("user/login", "phone", phone, "password", "abc12345");
        return device;
    }

    /**
     * Posts the form and returns the reply's data; fails on an error reply. Its own HTTP client,
     * so its session cookie stays out of the app's (the JVM-wide CookieHandler).
     */
    JsonElement call(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
            if (cookie != null) {
                request.header("Cookie", cookie);
            }
            HttpResponse<String> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
            String setCookie = response.headers().firstValue("Set-Cookie").orElse(null);
            if (setCookie != null) {
                cookie = setCookie.split(";")[0];
            }
            JsonObject reply = new JsonParser().parse(response.body()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + reply.get("data"));
            }
            return reply.get("data");
        } catch (java.io.IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Posts a demand for the keyword; returns its id. */
    int postDemand(String keyword) {
        return call("json/add_question", "content", keyword).getAsJsonObject().get("id").getAsInt();
    }
}
