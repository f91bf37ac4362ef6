/*
 * Wraps one reply as a status code plus its data text, and turns that text into objects with Gson
 * on demand. ApiResponseHandler builds it, with code 0 for a success and the given code for an
 * error. Each deserialize call parses the text again, so nothing is cached between calls.
 */
package com.zalvotia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply: meta tells success and code, response.body().contentList holds the data as text, which
 * deserialize/deserializeList parse.
 */
public class ApiResponse {

    public static class Meta {
        public final int code;

        Meta(int code) {
            this.code = code;
        }

        public boolean isSuccess() {
            // Zero or any positive code counts as success, so the 0 used for a success passes
            // here.
            return code >= 0;
        }
    }

    public static class Body {
        public final String contentList;

        Body(String contentList) {
            this.contentList = contentList;
        }
    }

    public static class Response {
        private final Body body;

        Response(Body body) {
            this.body = body;
        }

        public Body body() {
            return body;
        }
    }

    public final Meta meta;
    public final Response response;

    /**
     * Package-private, so replies are only built inside this package.
     */
    ApiResponse(int code, String data) {
        meta = new Meta(code);
        response = new Response(new Body(data));
    }

    /**
     * Parses the whole data text as one object of cls; a new Gson is made on each call.
     */
    public <T> T deserialize(Class<T> cls) {
        return new Gson().fromJson(response.body().contentList, cls);
    }

    /**
     * Null when the data is not a JSON array.
     */
    public <T> List<T> deserializeList(Class<T> cls) {
        // Gson throws on text that is not JSON at all; only valid JSON that is not an array gives
        // null.
        JsonElement element = new JsonParser().parse(response.body().contentList);
        if (!element.isJsonArray())
            return null;
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        // Each array element is parsed on its own into cls, keeping the array's order.
        for (JsonElement item : element.getAsJsonArray())
            list.add(gson.fromJson(item, cls));
        return list;
    }
}
