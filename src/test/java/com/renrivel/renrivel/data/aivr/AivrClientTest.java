/*
 * Tests AivrClient against AivrPeer, a local websocket server with canned replies per act.
 * Callbacks put what they receive into one blocking queue, which the test thread polls with a
 * 20-second limit, so each assertion waits for exactly one asynchronous result. A reply with ret
 * reaches the success callback parsed by its act, a reply with err reaches the error callback, and
 * a version.changed push reaches getVersionChanges.
 */
package com.renrivel.renrivel.data.aivr;

import static org.junit.Assert.assertEquals;

import com.renrivel.renrivel.networking.VersionChange;
import com.renrivel.renrivel.networking.boxes.BoxSearchRet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AivrClient's requests and the replies and pushes AivrMessageHandler parses, against a websocket peer. */
@RunWith(RobolectricTestRunner.class)
public class AivrClientTest {
    /**
     * Written by callbacks on the client's threads and read by the test thread, hence a
     * thread-safe queue.
     */
    private final BlockingQueue<Object> got = new LinkedBlockingQueue<>();
    private AivrPeer peer;

    /**
     * Each test gets a fresh peer whose client is already connected.
     */
    @Before public void start() throws Exception { peer = new AivrPeer(); }

    /**
     * Closes the client and the server so that the next test starts on a new port.
     */
    @After public void stop() throws Exception { peer.close(); }

    @Test public void repliesAreParsedByTheActOfTheirRequest() throws Exception {
        peer.replies.put("box.search", "\"ret\":{\"devices\":[{},{}]}");
        peer.replies.put("robot.play_sound", "\"ret\":{}");
        peer.replies.put("robot.go_home", "\"err\":{\"code\":5,\"message\":\"robot offline\"}");
        peer.client.searchBox("b1", r -> { got.add(((BoxSearchRet) r.getResult()).getDevices().size()); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        assertEquals(2, got.poll(20, TimeUnit.SECONDS));
        peer.client.playSound("r1", r -> { got.add(r.getResult()); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        // An empty ret for play_sound parses to Kotlin's Unit.
        assertEquals(Unit.class, got.poll(20, TimeUnit.SECONDS).getClass());
        peer.client.goHome("r1", r -> Unit.INSTANCE, e -> { got.add(e.getError().getMessage()); return Unit.INSTANCE; });
        assertEquals("robot offline", got.poll(20, TimeUnit.SECONDS));
    }

    @Test public void versionChangedPushesReachTheStream() throws Exception {
        // take(1) ends the subscription after the first change, so only the pushed version 12 is
        // queued.
        peer.client.getVersionChanges().take(1).subscribe(c -> got.add(c.getMonitor().getEventVersion()));
        peer.push("version.changed", "{\"monitor\":{\"event_version\":12}}");
        assertEquals(12, got.poll(20, TimeUnit.SECONDS));
    }
}
