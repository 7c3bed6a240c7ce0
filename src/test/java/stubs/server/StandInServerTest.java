package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;

/** Smoke test of the stand-in cloud server: sign-in, the jwt cookie, and one websocket request. */
public class StandInServerTest {
    @Test
    public void signsInAndAnswersWebsocketRequest() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HttpClient http = HttpClient.newHttpClient();
            HttpResponse<String> login = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/auth/"))
                    .POST(HttpRequest.BodyPublishers.ofString("{\"username\":\"demo@example.com\",\"password\":\"demo-pass\"}")).build(), HttpResponse.BodyHandlers.ofString());
            String cookie = login.headers().firstValue("Set-Cookie").get().split(";")[0];
            assertTrue(cookie.startsWith("jwt="));
            HttpRequest.Builder me = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/v1/user/users/me"));
            assertEquals(401, http.send(me.build(), HttpResponse.BodyHandlers.ofString()).statusCode());
            String user = http.send(me.header("Cookie", cookie).build(), HttpResponse.BodyHandlers.ofString()).body();
            assertEquals("demo@example.com", JsonParser.parseString(user).getAsJsonObject().getAsJsonObject("ret").get("username").getAsString());

            BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
            WebSocketClient ws = new WebSocketClient(URI.create("ws://127.0.0.1:" + server.wsPort() + "/"), Collections.singletonMap("Cookie", cookie)) {
                @Override public void onOpen(ServerHandshake handshake) { }
                @Override public void onMessage(String message) { frames.add(JsonParser.parseString(message).getAsJsonObject()); }
                @Override public void onClose(int code, String reason, boolean remote) { }
                @Override public void onError(Exception ex) { }
            };
            assertTrue(ws.connectBlocking(10, TimeUnit.SECONDS));
            ws.send("{\"id\":\"7\",\"act\":\"robot.switch_mode\",\"arg\":{\"robot_id\":\"RB-0001\",\"mode\":\"patrol\"}}");
            JsonObject push = frames.poll(20, TimeUnit.SECONDS), reply = frames.poll(20, TimeUnit.SECONDS);
            assertEquals("version.changed", push.get("act").getAsString());
            assertEquals(2, push.getAsJsonObject("arg").getAsJsonObject("monitor").get("robot_version").getAsInt());
            assertEquals("7", reply.get("id").getAsString());
            assertFalse(reply.has("err"));
            ws.closeBlocking();
        } finally {
            server.stop();
        }
    }
}
