/*
 * Stand-in for the program's cloud server, for runs and tests on this machine. It answers the REST
 * calls of the program's Retrofit interfaces (sign-in, users, sites, boxes, cameras, robots and
 * their patrols, events, video and snapshot slots, stats, cards, subscriptions, inspections and the
 * presigned upload) and the requests of its AivrClient websocket, from data it keeps in memory,
 * seeded from stubs/server/seed.json. Changes raise version.changed pushes on the websocket.
 *
 * REST listens on 127.0.0.1 on the port of system property standin.port or env STANDIN_PORT
 * (default 8760), the websocket on that port + 1. Sign-in (POST /auth/) sets a `jwt` cookie; every
 * other call, and the websocket handshake, needs it. Tests: StandInServer.start(port) ... stop().
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class StandInServer {
    static final String SEED = "stubs/server/seed.json";
    static final long SESSION_SECONDS = 7 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    final Object lock = new Object();
    final Store store;
    /** jwt value -> {user id, expiry in ms}. */
    private final Map<String, long[]> sessions = new HashMap<>();
    /** "bucket/key" -> file bytes, from uploads and the seed's files. */
    final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    private final Socket ws;
    private final Rest rest;
    private final Acts acts;
    /** Runs the server's own later work (an upgrade moving on). */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in timer");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The seed names files this server serves as ${base}/s3/...
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8).replace("${base}", baseUrl());
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        store = new Store(seed, this::push);
        if (seed.has("files")) for (Map.Entry<String, JsonElement> f : seed.remove("files").getAsJsonObject().entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        rest = new Rest(this);
        acts = new Acts(store);
        http.createContext("/", this::handle);
        http.start();
        ws = new Socket(http.getAddress().getPort() + 1);
        ws.start();
        try {
            if (!ws.started.await(10, TimeUnit.SECONDS) || ws.failure != null) throw new IOException("websocket port " + wsPort() + " not bound", ws.failure);
        } catch (InterruptedException | IOException e) {
            stop();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * Starts REST on the port (0: any free port) and the websocket on the next one. With 0, a next
     * port already held (by a connection) means another free port is tried.
     */
    public static StandInServer start(int port) throws IOException {
        for (int tries = 1; ; tries++) {
            try {
                return new StandInServer(port);
            } catch (IOException e) {
                if (port != 0 || tries == 5) throw e;
            }
        }
    }

    public int restPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return restPort() + 1;
    }

    /** How many signed-in websocket connections are open (a test waits for the program's). */
    public int sockets() {
        int n = 0;
        for (WebSocket conn : ws.getConnections()) if (conn.getAttachment() != null) n++;
        return n;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + restPort();
    }

    /** A copy of the records of a collection whose key holds the value, for tests to check what the server holds. */
    public List<JsonObject> rows(String collection, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (lock) {
            for (JsonObject o : store.where(collection, key, value)) rows.add(o.deepCopy());
        }
        return rows;
    }

    public void stop() {
        timer.shutdownNow();
        http.stop(0);
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("standin.port", System.getenv().getOrDefault("STANDIN_PORT", "8760"));
        StandInServer server = start(Integer.parseInt(port));
        System.out.println("Stand-in server: REST " + server.baseUrl() + ", websocket ws://127.0.0.1:" + server.wsPort() + "/");
        Thread.currentThread().join();
    }

    /** Runs the work under the lock after the seconds given. */
    void later(long seconds, Runnable work) {
        timer.schedule(() -> {
            synchronized (lock) {
                work.run();
            }
        }, seconds, TimeUnit.SECONDS);
    }

    /** Opens a session for the user and sets its jwt cookie on the answer. */
    void signIn(HttpExchange ex, int uid) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, new long[] {uid, System.currentTimeMillis() + SESSION_SECONDS * 1000});
        ex.getResponseHeaders().add("Set-Cookie", "jwt=" + token + "; Path=/; Max-Age=" + SESSION_SECONDS + "; HttpOnly");
    }

    void signOut(String token) {
        sessions.remove(token);
    }

    /** The user id of a live session, or null. */
    Integer userOf(String token) {
        long[] session = token == null ? null : sessions.get(token);
        if (session != null && session[1] < System.currentTimeMillis()) sessions.remove(token);
        return session == null || session[1] < System.currentTimeMillis() ? null : (int) session[0];
    }

    static String jwt(String cookieHeader) {
        if (cookieHeader != null) for (String c : cookieHeader.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("jwt")) return kv[1];
        }
        return null;
    }

    private void push(int uid, JsonObject message) {
        for (WebSocket conn : ws.getConnections()) if (Integer.valueOf(uid).equals(conn.getAttachment())) conn.send(message.toString());
    }

    /** One REST call: what Rest routes read from the exchange. */
    static final class Req {
        final HttpExchange ex;
        final String method, path, base, rawQuery, token;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        Matcher m;
        JsonObject user;
        int uid;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            if (rawQuery != null) for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            raw = ex.getRequestBody().readAllBytes();
            token = jwt(ex.getRequestHeaders().getFirst("Cookie"));
        }

        String p(int group) {
            return m.group(group);
        }

        /** A query value; empty counts as absent. */
        String q(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        JsonObject body() {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** An answer sent as it is, not in the JSON envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] out;
        try {
            Req r = new Req(ex);
            Object ret;
            synchronized (lock) {
                ret = rest.route(r);
            }
            if (ret instanceof Raw) {
                status = ((Raw) ret).status;
                type = ((Raw) ret).type;
                out = ((Raw) ret).bytes;
            } else {
                JsonObject extra = Store.obj("global_config", store.db.get("global_config"));
                if (r.user != null) extra.add("monitor", r.user.get("monitor"));
                out = Store.obj("ret", ret, "extra", extra, "err", Store.obj("ec", 0)).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = e instanceof Store.Fail ? ((Store.Fail) e).status : 400;
            String message = String.valueOf(e.getMessage());
            out = Store.obj("err", Store.obj("ec", status, "em", message, "dm", message)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The websocket: a jwt cookie on the handshake ties a connection to a user. */
    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Socket(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Integer uid;
            synchronized (lock) {
                uid = userOf(jwt(handshake.getFieldValue("Cookie")));
            }
            if (uid == null) conn.close(4001, "{\"code\":401,\"message\":\"Not signed in.\"}");
            else conn.setAttachment(uid);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Integer uid = conn.getAttachment();
            if (uid == null) return;
            JsonObject reply;
            try {
                JsonObject req = JsonParser.parseString(message).getAsJsonObject();
                reply = Store.obj("id", req.get("id"), "act", req.get("act"));
                try {
                    Object ret;
                    synchronized (lock) {
                        ret = acts.answer(uid, Store.s(req, "act"), req.has("arg") && req.get("arg").isJsonObject() ? req.getAsJsonObject("arg") : new JsonObject());
                    }
                    if (ret != null) reply.add("ret", Store.tree(ret));
                } catch (RuntimeException e) {
                    reply.add("err", Store.obj("code", e instanceof Store.Fail ? ((Store.Fail) e).status : 400, "message", String.valueOf(e.getMessage())));
                }
            } catch (RuntimeException e) {
                reply = Store.obj("err", Store.obj("code", 400, "message", "Bad request: " + e.getMessage()));
            }
            conn.send(reply.toString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }
}
