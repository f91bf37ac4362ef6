package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import stubbackend.StubBackend;

/**
 * Another user of the stub backend, acting through its HTTP API as that user's own app would: sets
 * up what other people did (a seller's service, a buyer's demand and payment) and reads back what
 * the backend now holds.
 */
final class BackendUser {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    final int id;
    private final StubBackend backend;
    private String sid;

    private BackendUser(StubBackend backend, int id) {
        this.backend = backend;
        this.id = id;
    }

    /** Signs in the user with this phone (password abc12345). */
    static BackendUser of(StubBackend backend, String phone) {
        BackendUser u = new BackendUser(backend, backend.userId(phone));
        u.post("user/login", "phone", phone, "password", "abc12345");
        return u;
    }

    /** Registers a user and signs in. */
    static BackendUser add(StubBackend backend, String phone, String name, double balance) {
        backend.addUser(phone, "abc12345", name, balance);
        return of(backend, phone);
    }

    /** Posts a form and returns the reply's data; fails on an error reply. */
    JsonElement post(String path, String... params) {
        JsonObject reply = call(path, params);
        assertEquals(path + ": " + reply, 0, reply.get("code").getAsInt());
        return reply.get("data");
    }

    /**
     * Posts a form and returns the whole {"code","data"} reply. The JDK's HttpClient keeps this
     * user's session apart from the app's, whose cookies live in the JVM's default CookieHandler.
     */
    JsonObject call(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
            if (sid != null) {
                request.header("Cookie", sid);
            }
            HttpResponse<String> reply = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
            reply.headers().firstValue("Set-Cookie").ifPresent(cookie -> sid = cookie.split(";")[0]);
            return new JsonParser().parse(reply.body()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Offers a live service for the keyword (made when new) at a price per unit; returns its id. */
    int offer(String keyword, int price) {
        return post("json/add_key_word", "key_word", keyword, "price", String.valueOf(price), "unit", "次")
                .getAsJsonObject().get("id").getAsInt();
    }

    /** Posts a demand for the keyword; returns its id. */
    int ask(int keywordId, String content, String addr) {
        return post("json/add_question", "content", content, "key_word_id", String.valueOf(keywordId),
                "addr", addr).getAsJsonObject().get("id").getAsInt();
    }

    /** Orders the seller's service for the demand, as ConfirmOrderActivity does; returns the order. */
    JsonObject order(int questionId, BackendUser seller, int times) {
        int answerId = post("pay/auto_answer", "question_id", String.valueOf(questionId), "user_id",
                String.valueOf(seller.id)).getAsJsonObject().get("id").getAsInt();
        return post("json/solve", "question_id", String.valueOf(questionId), "answer_id", String.valueOf(answerId),
                "times", String.valueOf(times), "tip", "").getAsJsonObject().getAsJsonObject("order");
    }

    /** Pays the order from the balance (pushes "order paid" to the seller). */
    void pay(int orderId) {
        post("pay/pay_with_balance", "order_id", String.valueOf(orderId));
    }

    /** The seller takes the paid order (pushes "seller accepted" to the buyer). */
    void accept(int orderId) {
        post("pay/accept_order", "order_id", String.valueOf(orderId), "is_accept", "true");
    }

    /** The buyer confirms the service done (pushes "buyer confirmed" to the seller). */
    void confirmDone(int orderId) {
        post("pay/service_ok", "order_id", String.valueOf(orderId));
    }

    /** The order as the backend now holds it. */
    JsonObject order(int orderId) {
        return post("pay/order", "order_id", String.valueOf(orderId)).getAsJsonObject();
    }

    String orderState(int orderId) {
        return order(orderId).get("state").getAsString();
    }
}
