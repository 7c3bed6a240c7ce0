/*
 * Runs WebSocketService against a local Java-WebSocket peer that answers each request according to
 * its act. The peer records the X-Token header of each handshake in opened. The client's state
 * codes go to states. Reply results, error messages and push texts all go to received, and each
 * test reads these outcomes from the queues in arrival order. start() runs first: it waits for the
 * peer's port, connects with the header and blocks until state code 2. stop() closes the client
 * before stopping the peer.
 */
package app.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.websocket.dispatch.MessageDispatcher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivel.websocket.entity.Push;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;
import app.websocket.common.ErrorResponseParser;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.LongSupplier;
import kotlin.Unit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WebSocketService against a Java-WebSocket server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceTest {
    private final BlockingQueue<String> opened = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
    private Peer peer;
    private Client client;

    /** Answers "echo" with its arg, "fail" with an err, and pushes "note" on "poke". */
    static class Peer extends WebSocketServer {
        final BlockingQueue<String> opened;
        /**
         * Port 0 lets the system pick a free port, which is read later through getPort.
         * Reuse-address lets a second Peer bind the same port soon after the first one stops, as
         * the reconnect test needs.
         */
        Peer(BlockingQueue<String> opened, int port) { super(new InetSocketAddress("127.0.0.1", port)); this.opened = opened; setReuseAddr(true); }
        /**
         * Each handshake's X-Token value goes to opened, so polling t1 tells a test that a
         * connection, first or later, carried the header.
         */
        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { opened.add(handshake.getFieldValue("X-Token")); }
        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
        @Override public void onError(WebSocket conn, Exception ex) { }
        @Override public void onStart() { }
        @Override public void onMessage(WebSocket conn, String message) {
            JsonObject req = JsonParser.parseString(message).getAsJsonObject();
            // Every message is read as a JSON object with id and act; an act other than echo, fail
            // or poke gets no reply.
            String id = req.get("id").getAsString(), act = req.get("act").getAsString();
            // The reply carries the request's id and sends the raw arg JSON back as ret. So
            // send("echo"), whose arg is {"text":"echo"}, returns a Note whose text is echo.
            if (act.equals("echo")) conn.send("{\"id\":\"" + id + "\",\"act\":\"echo\",\"ret\":" + req.get("arg") + "}");
            if (act.equals("fail")) conn.send("{\"id\":\"" + id + "\",\"act\":\"fail\",\"err\":{\"code\":3,\"message\":\"no such box\"}}");
            // The push carries no id and reaches the Dispatcher's handlePush under type note, as
            // the first test checks.
            if (act.equals("poke")) conn.send("{\"act\":\"note\",\"arg\":{\"text\":\"hi\"}}");
        }
    }

    static class Note { String text; }

    class Dispatcher extends MessageDispatcher {
        @Override public Set<String> getHandledTypes() { return Collections.singleton("note"); }
        @Override public void handlePush(String message, String type) {
            // Parses the push's arg into a Note and queues its text, so poke yields hi.
            Push<Note> push = ErrorResponseParser.INSTANCE.parsePush(message, Note.class);
            received.add(push.getArg().text);
        }
        @Override public WsResponse<?> handleResponse(String message, String type) {
            // Echo and fail replies are parsed with Note as the result type; any other type gets
            // null.
            return type.equals("echo") || type.equals("fail") ? ErrorResponseParser.INSTANCE.parseResponse(message, Note.class) : null;
        }
    }

    class Client extends WebSocketService {
        Client(String url) { super(url, new Dispatcher()); }
        void send(String act) {
            Note arg = new Note(); arg.text = act;
            // Each request sends a Note whose text is the act itself. Success queues the result
            // Note's text and failure queues the error message, so both paths feed received and a
            // test tells them apart by content.
            sendRequest(act, r -> { received.add(((Note) r.getResult()).text); return Unit.INSTANCE; },
                    (WsResult e) -> { received.add(e.getError().getMessage()); return Unit.INSTANCE; }, arg);
        }
    }

    @Before public void start() throws Exception {
        peer = new Peer(opened, 0);
        peer.start();
        // Waits up to 100 × 20 ms, two seconds, for the bound port to replace 0 before the URL is
        // built.
        for (int i = 0; i < 100 && peer.getPort() == 0; i++) Thread.sleep(20);
        client = new Client("ws://127.0.0.1:" + peer.getPort());
        // Subscribing before connect() queues the codes passed while connecting, which waitFor
        // then reads.
        client.getState().subscribe(s -> states.add(s.getCode()));
        // Set before connect() so the handshake carries X-Token; the reconnect tests show later
        // handshakes carry it too.
        client.setHeaders(Collections.singletonMap("X-Token", "t1"));
        client.connect();
        assertEquals("t1", opened.poll(20, TimeUnit.SECONDS));
        waitFor(2);
    }

    @After public void stop() throws Exception {
        client.close();
        peer.stop(1000);
    }

    private void waitFor(int state) throws InterruptedException {
        Integer s;
        // Discards codes until the wanted one arrives. A poll that times out after 20 s returns
        // null, which ends the loop and fails the assertion with null.
        do s = states.poll(20, TimeUnit.SECONDS); while (s != null && s != state);
        assertEquals(Integer.valueOf(state), s);
    }

    @Test public void requestGetsItsReplyAndPushesReachTheDispatcher() throws Exception {
        client.send("echo");
        assertEquals("echo", received.poll(20, TimeUnit.SECONDS));
        client.send("fail");
        assertEquals("no such box", received.poll(20, TimeUnit.SECONDS));
        client.send("poke");
        assertEquals("hi", received.poll(20, TimeUnit.SECONDS));
    }

    @Test public void releaseClosesTheConnectionAndEndsItsThread() throws Exception {
        // Counts live threads named WebSocketThread.
        LongSupplier threads = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("WebSocketThread")).count();
        long before = threads.getAsLong();
        client.release();
        // Polls up to 250 × 20 ms, five seconds, until the peer has no connections and the thread
        // count has changed.
        for (int i = 0; i < 250 && (!peer.getConnections().isEmpty() || threads.getAsLong() == before); i++) Thread.sleep(20);
        assertTrue(peer.getConnections().isEmpty());
        assertEquals(before - 1, threads.getAsLong());
    }

    @Test public void reconnectsAfterThePeerDrops() throws Exception {
        // Close code 4000 with a JSON reason drops the link from the peer's side. A second t1 on
        // opened shows the client reconnected by itself with its header.
        for (WebSocket conn : peer.getConnections()) conn.close(4000, "{\"message\":\"restart\"}");
        assertEquals("t1", opened.poll(20, TimeUnit.SECONDS));
        waitFor(2);
        client.send("echo");
        assertEquals("echo", received.poll(20, TimeUnit.SECONDS));
    }

    @Test public void reconnectsToAPeerBackSecondsAfterItStopped() throws Exception {
        int port = peer.getPort();
        // With the peer stopped for three seconds, the client's connect attempts fail. The new
        // Peer on the same port shares opened, so t1 shows that a later attempt succeeded.
        // Reassigning the field lets stop() shut down the new peer.
        peer.stop(1000);
        Thread.sleep(3000);
        peer = new Peer(opened, port);
        peer.start();
        assertEquals("t1", opened.poll(20, TimeUnit.SECONDS));
    }

    @Test public void aClosedSocketReportsTheRequestAsFailed() throws Exception {
        client.close();
        // The state must reach code 0 before the request goes out, so that the request meets a
        // closed socket.
        waitFor(0);
        client.send("echo");
        Object error = received.poll(20, TimeUnit.SECONDS);
        // String.valueOf turns a timed-out null into "null", which fails contains and also shows
        // in the failure message.
        assertTrue(String.valueOf(error), String.valueOf(error).contains("Socket disconnected"));
    }
}
