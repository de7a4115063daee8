// Stand-in for the app's backend (which can't be had): an in-process HTTP server on a loopback port.
// It routes by path only (the app names one path under several hosts), answers the {code, msg, data}
// envelope, keeps its state in memory and serves its catalogue from stubs/server/catalogue.json.
// Endpoint groups are classes with a register(StubServer) method, listed in GROUPS.
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class StubServer {
    /** One line per endpoint group; a new group is a class with a static register(StubServer). */
    static final List<Consumer<StubServer>> GROUPS = List.of(
            AppGroup::register,
            ImGroup::register,
            PushGroup::register,
            UploadGroup::register,
            DetailOrderGroup::register,
            MerchantGroup::register,
            FavouriteGroup::register,
            NeedGroup::register,
            HomeSearchGroup::register,
            AccountGroup::register,
            HelpGroup::register,
            ScanGroup::register);

    /** What a handler computes from the request and the state; its return value is the envelope's data. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** Thrown by a handler to answer a business error: the envelope gets this code and msg. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A user's session, named by the tongkeid cookie. */
    public static class Session {
        public final String sid = hex();
        public String userId;
        public String visitorId;
    }

    /** One request: its path, form or multipart fields, uploaded files, headers and session. */
    public static class Call {
        public final StubServer server;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        final HttpExchange ex;
        public Session session;
        public String msg = "ok";
        public int code = 1;

        Call(StubServer server, HttpExchange ex) {
            this.server = server;
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The server's own address as the client reached it, for image roots and links. */
        public String base() {
            return "http://" + header("Host");
        }

        /** The logged-in user of this session, or a Fail when there is none. */
        public JSONObject user() {
            JSONObject u = session == null || session.userId == null ? null : server.users.get(session.userId);
            if (u == null) throw new Fail(-1, "请先登录");
            return u;
        }

        /** Sends the session's id in a Set-Cookie header, starting a session when the request has none. */
        public Session cookieSession() {
            if (session == null) {
                session = new Session();
                server.sessions.put(session.sid, session);
            }
            ex.getResponseHeaders().add("Set-Cookie", "tongkeid=" + session.sid + "; Path=/");
            return session;
        }
    }

    public final JSONObject catalogue;
    public final Map<String, Session> sessions = new HashMap<>();
    /** Users by userId; each is a JSON object so groups can keep what fields they need. */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** SMS codes by phone number, made and logged by the SMS endpoints. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, List<JSONObject>> favourites = new HashMap<>();
    public final List<JSONObject> needs = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** Push messages by userId. */
    public final Map<String, List<JSONObject>> messages = new HashMap<>();
    /** Uploaded images by their path under /img/. */
    public final Map<String, byte[]> images = new HashMap<>();
    public final List<JSONObject> events = new ArrayList<>();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> raw = new HashMap<>();
    private HttpServer http;

    public StubServer() throws IOException {
        catalogue = JSON.parseObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("tongke.catalogue", "stubs/server/catalogue.json"))), StandardCharsets.UTF_8));
        for (Consumer<StubServer> g : GROUPS) g.accept(this);
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** http://127.0.0.1:PORT, the value for the app's tongke.server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Routes a path (a trailing "/*" takes any last segment, read with Call.path) to an enveloped answer. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Routes a path prefix to a handler whose return value (bytes) is sent as it is. */
    public void rawRoute(String prefix, Handler h) {
        raw.put(prefix, h);
    }

    public static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The catalogue's list under name. */
    public JSONArray list(String name) {
        JSONArray a = catalogue.getJSONArray(name);
        return a == null ? new JSONArray() : a;
    }

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call(this, ex);
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            parse(c, ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("Content-Type"));
            String cookie = String.valueOf(c.header("cookie"));
            int i = cookie.indexOf("tongkeid=");
            if (i >= 0) c.session = sessions.get(cookie.substring(i + 9).split(";")[0].trim());
            Handler h = routes.get(c.path);
            if (h == null) h = routes.get(c.path.substring(0, c.path.lastIndexOf('/')) + "/*");
            if (h == null) {
                for (Map.Entry<String, Handler> e : raw.entrySet()) {
                    if (c.path.startsWith(e.getKey())) {
                        send(ex, 200, (byte[]) e.getValue().handle(c));
                        return;
                    }
                }
                send(ex, 404, envelope(404, "no such path: " + c.path, null));
                return;
            }
            Object data = h.handle(c);
            out = envelope(c.code, c.msg, data);
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), null));
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        send(ex, 200, out);
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.sendResponseHeaders(status, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    /** Reads the query, a url-encoded form or a multipart form into the call's params and files. */
    private static void parse(Call c, String query, byte[] body, String type) throws IOException {
        form(c.params, query);
        if (type != null && type.startsWith("multipart/form-data")) {
            byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) {
                    c.files.put(name, value);
                    c.fileNames.put(name, file);
                } else {
                    c.params.put(name, new String(value, StandardCharsets.UTF_8));
                }
                at = next;
            }
        } else {
            form(c.params, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        return i < 0 ? null : head.substring(i + name.length() + 3, head.indexOf('"', i + name.length() + 3));
    }

    private static void form(Map<String, String> into, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Runs the stand-in alone until killed: prints its url. */
    public static void main(String[] args) throws IOException {
        System.out.println("tongke.server=" + start().url());
    }
}
