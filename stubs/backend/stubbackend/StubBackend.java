// Stub backend: stands in for the app's server, which can't be had. It runs in memory in the test
// JVM (or by itself through main), on JDK classes only: an HTTPS listener for the app's API under
// /question/ (certificate in stubs/backend/stubbackend.p12, which trustCertificate() makes the JVM
// trust) and a plain-HTTP listener that useAsHttpProxy() makes the JVM's http proxy, for the app's
// fixed http hosts (AMap geocoding, /upload/ media, APK download). The resources are served by
// Users, Keywords, Questions, Orders and ImRelay; PlainHttp is the http side; Http the transport.
package stubbackend;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubBackend {

    static final String KEYSTORE_NAME = "stubbackend.p12";
    static final String KEYSTORE_PASSWORD = "stubpass";

    /** One API call: returns the reply's data (JsonElement, String, Number) or throws ApiError. */
    interface Route {
        Object handle(Http.Req r) throws Http.ApiError;
    }

    final Store store;
    /** IM tokens that the IM service refuses at their next connect (expireImToken). */
    final Set<String> expiringImTokens = new HashSet<>();
    private final Map<String, Route> routes = new HashMap<>();
    private Http.Server https;
    private Http.Server http;

    private StubBackend() throws IOException {
        store = new Store();
        Users.register(this);
        Keywords.register(this);
        Questions.register(this);
        Orders.register(this);
        ImRelay.register(this);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts both listeners on free ports of 127.0.0.1. */
    public static StubBackend start() {
        return start(0, 0);
    }

    /** Starts both listeners on the given ports of 127.0.0.1 (0 = a free port). */
    public static StubBackend start(int port, int httpPort) {
        try {
            final StubBackend b = new StubBackend();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            b.https = new Http.Server(sslContext().getServerSocketFactory().createServerSocket(port, 50, loopback),
                    b::handleApi);
            b.http = new Http.Server(new ServerSocket(httpPort, 50, loopback), raw -> PlainHttp.handle(raw, b.store));
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return https.port();
    }

    public int httpPort() {
        return http.port();
    }

    /** The app's base URL for this server, e.g. https://127.0.0.1:PORT/question/. */
    public String baseUrl() {
        return "https://127.0.0.1:" + port() + "/question/";
    }

    public void stop() {
        https.stop();
        http.stop();
    }

    /** Makes the JVM trust this server's certificate (call before the first HTTPS connection). */
    public static void trustCertificate() {
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Makes the plain-HTTP listener on {@code httpPort} the JVM's http proxy. */
    public static void useAsHttpProxy(int httpPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(httpPort));
    }

    /** Makes this server's plain-HTTP listener the JVM's http proxy. */
    public void useAsHttpProxy() {
        useAsHttpProxy(httpPort());
    }

    // ---------------------------------------------------------------- for tests

    /** The SMS code last sent to {@code phone} by user/send_msg (null if none is pending). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Registers a user who can sign in with phone and password at user/login; returns the id. */
    public int addUser(String phone, String password, String name, double balance) {
        synchronized (store) {
            Store.User u = store.addUser(phone, password, name);
            u.balance = balance;
            return u.id;
        }
    }

    /** The id of the user with this phone, or -1. */
    public int userId(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            return u == null ? -1 : u.id;
        }
    }

    public double balance(int userId) {
        synchronized (store) {
            return store.users.get(userId).balance;
        }
    }

    /**
     * Records the user's verified real name and ID number, as the Zhima credit check of the
     * original service did (zm/author_callback, which no Zhima service stands behind here).
     */
    public void verifyRealName(int userId, String trueName, String idNumber) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            u.trueName = trueName;
            u.idNumber = idNumber;
        }
    }

    /** Sends a system message (push type 5), as the operators of the original service did. */
    public void sendSystemMessage(int userId, String title, String content) {
        synchronized (store) {
            ImRelay.systemMessage(store, userId, title, content);
        }
    }

    /** Sends a push as the original server did through Rong Cloud: payload is PushItem's JSON (api.md §11) with a title. */
    public void sendPush(int userId, String payload) {
        synchronized (store) {
            ImRelay.push(store, userId, new JsonParser().parse(payload).getAsJsonObject());
        }
    }

    /**
     * The user's IM token expires at the IM service: the next im/connect with it is refused, and
     * json/rong_token then gives a new one.
     */
    public void expireImToken(int userId) {
        synchronized (store) {
            expiringImTokens.add(store.users.get(userId).imToken);
        }
    }

    // ---------------------------------------------------------------- HTTPS dispatch

    private Http.Reply handleApi(Http.Raw raw) throws IOException {
        String path = Http.collapse(raw.uri.getPath() == null ? "/" : raw.uri.getPath());
        if (path.startsWith("/upload/")) {
            return PlainHttp.serveUpload(store, path.substring(8));
        }
        String name = path.startsWith("/question/") ? path.substring(10) : path.replaceFirst("^/", "");
        Http.Req r = Http.read(raw);
        r.store = store;
        Route route = routes.get(name);
        String body;
        if (route == null) {
            body = Http.error(-1, "接口不存在:" + name);
        } else {
            synchronized (store) {
                try {
                    body = Http.ok(route.handle(r));
                } catch (Http.ApiError e) {
                    body = Http.error(e.code, e.getMessage());
                }
            }
        }
        Http.Reply reply = Http.json(body);
        if (r.setCookie != null) {
            reply.headers.add(new String[]{"Set-Cookie", r.setCookie});
        }
        return reply;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile())) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * stubs/backend/stubbackend.p12: from -Dstubbackend.keystore, else looked up from the working
     * directory and from where this class was loaded, and their parents.
     */
    static File keyStoreFile() {
        String prop = System.getProperty("stubbackend.keystore");
        if (prop != null) {
            return new File(prop);
        }
        File[] starts = {new File("").getAbsoluteFile(), null};
        try {
            starts[1] = new File(StubBackend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            starts[1] = null;
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/backend/" + KEYSTORE_NAME);
                if (f.isFile()) {
                    return f;
                }
                f = new File(d, KEYSTORE_NAME);
                if (f.isFile()) {
                    return f;
                }
            }
        }
        throw new IllegalStateException(KEYSTORE_NAME + " not found; set -Dstubbackend.keystore=<path>");
    }

    /** Starts the server by itself: optional args HTTPS port and HTTP port (default: free ports). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        final StubBackend b = start(port, httpPort);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("Stub backend running");
        System.out.println("  API base URL (HTTPS): " + b.baseUrl());
        System.out.println("  HTTP proxy and media: http://127.0.0.1:" + b.httpPort() + "/");
        System.out.println("  certificate key store: " + keyStoreFile().getAbsolutePath()
                + " (PKCS12, password " + KEYSTORE_PASSWORD + ")");
        new CountDownLatch(1).await();
    }
}
