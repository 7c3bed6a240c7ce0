/*
 * Starts a websocket server on an ephemeral loopback port, and in its constructor an AivrClient
 * that must reach state code 2 before construction returns. Requests are matched by act against
 * replies, and each reply echoes the request's id and act. push broadcasts an unsolicited act with
 * its arg to every connection.
 */
package com.renrivel.renrivel.data.aivr;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/** A websocket server on 127.0.0.1 that answers each act with the reply set for it, and an AivrClient connected to it. */
public class AivrPeer extends WebSocketServer {
    /** act -> the reply's fields besides id and act, e.g. "ret":{...} */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    public AivrClient client;

    public AivrPeer() throws Exception {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        start();
        // start binds in the background, so this waits up to about two seconds (100 tries of 20
        // ms) for a port other than 0.
        for (int i = 0; i < 100 && getPort() == 0; i++) Thread.sleep(20);
        client = new AivrClient("ws://127.0.0.1:" + getPort(), AivrMessageHandler.INSTANCE);
        LinkedBlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        // States are collected before connect, so the change to code 2 cannot be missed.
        client.getState().subscribe(s -> states.add(s.getCode()));
        client.setHeaders(java.util.Collections.emptyMap());
        client.connect();
        Integer s;
        // Polls until code 2 arrives; 20 seconds with no new state gives null, and construction
        // fails.
        do s = states.poll(20, TimeUnit.SECONDS); while (s != null && s != 2);
        if (s == null) throw new AssertionError("not connected");
    }

    public void push(String act, String arg) {
        broadcast("{\"act\":\"" + act + "\",\"arg\":" + arg + "}");
    }

    public void close() throws Exception {
        // The client closes before the server stops, and stop waits up to 1000 ms.
        client.close();
        stop(1000);
    }

    @Override public void onMessage(WebSocket conn, String message) {
        JsonObject req = JsonParser.parseString(message).getAsJsonObject();
        String act = req.get("act").getAsString(), reply = replies.get(act);
        // An act with no reply set gets no answer, so the client's request stays pending.
        if (reply != null) conn.send("{\"id\":\"" + req.get("id").getAsString() + "\",\"act\":\"" + act + "\"," + reply + "}");
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
    @Override public void onError(WebSocket conn, Exception ex) { }
    @Override public void onStart() { }
}
