// Stub backend: stands in for the app's server, which can't be had. This file holds the transport
// as the app's ApiClient speaks it: a small HTTP/1.1 server (over TLS for the API; written here
// rather than on com.sun.net.httpserver, which sends "Set-cookie" while ApiClient looks up exactly
// "Set-Cookie"), query and body parameters merged, urlencoded bodies that start with "&", one
// multipart upload, the SID session cookie and the {"code":..,"data":..} envelope.
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Http {

    private Http() {
    }

    /** A failed call: the client shows {@code message} (taken from "data"). */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(String message) {
            this(-1, message);
        }
    }

    /** One uploaded file part. */
    static final class FilePart {
        final String field;
        final String filename;
        final byte[] bytes;

        FilePart(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One API request: its parameters, files and session. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<FilePart> files = new ArrayList<>();
        final List<String> sids = new ArrayList<>();
        Store store;
        String setCookie;

        boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.isEmpty();
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String required(String key, String message) throws ApiError {
            if (!has(key)) {
                throw new ApiError(message);
            }
            return str(key);
        }

        double dbl(String key, double def) {
            try {
                return has(key) ? Double.parseDouble(str(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(String key, int def) {
            return (int) Math.round(dbl(key, def));
        }

        int page() {
            return Math.max(1, integer("page", 1));
        }

        /** The signed-in user, or code 401. */
        Store.User me() throws ApiError {
            Store.User u = meOrNull();
            if (u == null) {
                throw new ApiError(401, "请先登录");
            }
            return u;
        }

        /** The newest live session among the SID cookies sent (the client may send old copies). */
        Store.User meOrNull() {
            Store.Session best = null;
            for (String sid : sids) {
                Store.Session s = store.sessions.get(sid);
                if (s != null && (best == null || s.seq > best.seq)) {
                    best = s;
                }
            }
            return best == null ? null : store.users.get(best.userId);
        }

        /** Starts a session for {@code u} and sets its cookie on the reply. */
        void signIn(Store.User u) {
            String sid = store.newSession(u);
            setCookie = "SID=" + sid + "; Path=/";
            sids.clear();
            sids.add(sid);
        }
    }

    /** Reads the parameters (query, then body), files and SID cookies of a raw request. */
    static Req read(Raw raw) {
        Req r = new Req();
        parseUrlencoded(raw.uri.getRawQuery(), r.params);
        String type = raw.header("content-type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(raw.body, boundary(type), r);
        } else if (raw.body.length > 0) {
            parseUrlencoded(new String(raw.body, StandardCharsets.UTF_8), r.params);
        }
        List<String> cookies = raw.headers.get("cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split("[;,]")) {
                    String c = part.trim();
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals("SID")) {
                        r.sids.add(c.substring(eq + 1).trim().replace("\"", ""));
                    }
                }
            }
        }
        return r;
    }

    static String collapse(String path) {
        return path.replaceAll("/{2,}", "/");
    }

    static void parseUrlencoded(String text, Map<String, String> into) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase().startsWith("boundary=")) {
                return t.substring(9).replace("\"", "");
            }
        }
        return "";
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (name != null) {
                if (filename != null) {
                    r.files.add(new FilePart(name, filename, content));
                } else {
                    r.params.put(name.trim(), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + attr + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The success envelope; a null payload becomes "" (the client must never see "data":null). */
    static String ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", toJson(data));
        return o.toString();
    }

    static String error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("data", message == null ? "" : message);
        return o.toString();
    }

    private static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        if (data instanceof Boolean) {
            return new JsonPrimitive((Boolean) data);
        }
        return new JsonPrimitive(data == null ? "" : data.toString());
    }

    static Reply json(String json) {
        return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- the HTTP/1.1 server

    /** A request as read from the socket; header names are lower case. */
    static final class Raw {
        String method;
        URI uri;
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            List<String> v = headers.get(name);
            return v == null ? null : v.get(0);
        }
    }

    /** A reply; extra headers are written with their names exactly as given. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final List<String[]> headers = new ArrayList<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(Raw raw) throws IOException;
    }

    /** Serves one request per connection ("Connection: close") on its own daemon threads. */
    static final class Server {
        private final ServerSocket socket;
        private final Handler handler;
        private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });

        Server(ServerSocket socket, Handler handler) {
            this.socket = socket;
            this.handler = handler;
            pool.execute(this::accept);
        }

        int port() {
            return socket.getLocalPort();
        }

        void stop() {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
            pool.shutdownNow();
        }

        private void accept() {
            while (!socket.isClosed()) {
                try {
                    final Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // socket closed by stop(), or one failed accept
                } catch (RuntimeException e) {
                    return;
                }
            }
        }

        private void serve(Socket s) {
            try (Socket sock = s) {
                sock.setSoTimeout(30000);
                InputStream in = new BufferedInputStream(sock.getInputStream());
                OutputStream out = sock.getOutputStream();
                Raw raw = new Raw();
                String line = readLine(in);
                String[] parts = line == null ? new String[0] : line.split(" ");
                if (parts.length < 3) {
                    return;
                }
                raw.method = parts[0].toUpperCase(Locale.ROOT);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        String name = h.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                        List<String> values = raw.headers.get(name);
                        if (values == null) {
                            values = new ArrayList<>();
                            raw.headers.put(name, values);
                        }
                        values.add(h.substring(colon + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(raw.header("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                raw.body = readBody(in, raw);
                Reply reply;
                try {
                    raw.uri = new URI(parts[1]);
                    reply = handler.handle(raw);
                } catch (URISyntaxException e) {
                    reply = new Reply(400, "text/plain", "Bad Request".getBytes(StandardCharsets.ISO_8859_1));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = json(error(-1, "服务器错误:" + e));
                }
                StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status)
                        .append(reply.status == 200 ? " OK" : reply.status == 404 ? " Not Found" : " Bad Request")
                        .append("\r\nContent-Type: ").append(reply.type)
                        .append("\r\nContent-Length: ").append(reply.body.length)
                        .append("\r\nConnection: close\r\n");
                for (String[] h : reply.headers) {
                    head.append(h[0]).append(": ").append(h[1]).append("\r\n");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (!raw.method.equals("HEAD")) {
                    out.write(reply.body);
                }
                out.flush();
            } catch (IOException e) {
                // the client went away
            }
        }

        private static byte[] readBody(InputStream in, Raw raw) throws IOException {
            if ("chunked".equalsIgnoreCase(raw.header("transfer-encoding"))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (String size = readLine(in); size != null; size = readLine(in)) {
                    int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (n == 0) {
                        while (true) {
                            String trailer = readLine(in);
                            if (trailer == null || trailer.isEmpty()) {
                                break;
                            }
                        }
                        break;
                    }
                    out.write(readFully(in, n));
                    readLine(in);
                }
                return out.toByteArray();
            }
            String length = raw.header("content-length");
            return length == null ? new byte[0] : readFully(in, Integer.parseInt(length.trim()));
        }

        private static byte[] readFully(InputStream in, int n) throws IOException {
            byte[] b = new byte[n];
            int off = 0;
            while (off < n) {
                int k = in.read(b, off, n - off);
                if (k < 0) {
                    throw new IOException("body cut short");
                }
                off += k;
            }
            return b;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\n') {
                    break;
                }
                if (c != '\r') {
                    line.write(c);
                }
            }
            if (c < 0 && line.size() == 0) {
                return null;
            }
            return new String(line.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
