/*
 * Checks BoxRepository's diff sync against a MockWebServer. The dispatcher answers each path with
 * the "ret" stored in rets and queues each request body under its path, so a test sets a reply,
 * then reads what was sent. The first diff sends an empty cache. After markDirty, the next diff
 * sends the cached ids and versions, and the reply's updates are applied before its deletes. A
 * clean cache makes no request at all.
 */
package com.renrivel.renrivel.camera.data;

import static org.junit.Assert.assertEquals;

import com.renrivel.renrivel.api.ApiGson;
import com.renrivel.renrivel.box.cache.BoxApi;
import com.renrivel.renrivel.box.cache.BoxDataSource;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.aivr.AivrPeer;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The box cache kept in step with the server's diffs (the resync on version pushes: CacheResyncJobTest). */
@RunWith(RobolectricTestRunner.class)
public class CacheSyncTest {
    /**
     * The server's state is per instance, so each test gets its own.
     */
    private final MockWebServer server = new MockWebServer();
    /** path -> the "ret" the server answers with; each request's body is queued under its path */
    private final Map<String, String> rets = new ConcurrentHashMap<>();
    /**
     * One blocking queue of request bodies per path, filled by the dispatcher thread and drained
     * by body().
     */
    private final Map<String, BlockingQueue<String>> bodies = new ConcurrentHashMap<>();
    /**
     * Its client is given to the repository as its second argument.
     */
    private AivrPeer peer;
    private BoxRepository boxes;

    @Before public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                // Drops the query string, so requests are keyed by bare path.
                String path = request.getPath().replaceAll("\\?.*", "");
                bodies.computeIfAbsent(path, p -> new LinkedBlockingQueue<>()).add(request.getBody().readUtf8());
                // Wraps the ret in an envelope with error code 0; a path with no ret set gets an
                // empty object.
                return new MockResponse().setBody("{\"err\":{\"ec\":0},\"ret\":" + rets.getOrDefault(path, "{}") + "}");
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The Retrofit base URL points at the mock server; ApiGson.gson parses the replies.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(ApiGson.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        peer = new AivrPeer();
        // Built directly on the Retrofit API and the peer's client, with no app graph involved.
        boxes = new BoxRepository(new BoxDataSource(retrofit.create(BoxApi.class)), peer.client);
    }

    /**
     * The peer is closed before the server is shut down.
     */
    @After public void stop() throws Exception {
        peer.close();
        server.shutdown();
    }

    /**
     * Waits up to 20 seconds for the next body sent to the path and returns null on timeout.
     * computeIfAbsent lets it wait before any request has been made.
     */
    private String body(String path) throws InterruptedException {
        return bodies.computeIfAbsent(path, p -> new LinkedBlockingQueue<>()).poll(20, TimeUnit.SECONDS);
    }

    @Test public void aDiffSendsTheCachedVersionsAndAppliesUpdatesThenDeletes() throws Exception {
        String boxDiff = "/api/v1/box/boxes/differences";
        rets.put(boxDiff, "{\"updates\":[{\"id\":\"b2\",\"version\":1},{\"id\":\"b1\",\"version\":1}]}");
        // blockingLast waits for the stream to complete and takes its last list.
        List<BoxSchema> list = boxes.getBoxes().blockingLast();
        // The server sent b2 first, yet b1 comes first in the list.
        assertEquals("b1", list.get(0).getId());
        assertEquals(2, list.size());
        // The first diff has no cached boxes to report.
        assertEquals("{\"boxes\":[]}", body(boxDiff));
        // Marks the cache dirty, so the next getBoxes diffs again.
        boxes.markDirty();
        rets.put(boxDiff, "{\"updates\":[{\"id\":\"b2\",\"version\":2},{\"id\":\"b1\",\"version\":2}],\"deletes\":[\"b1\"]}");
        list = boxes.getBoxes().blockingLast();
        // The second diff reports each cached id with its version, both 1.
        assertEquals("{\"boxes\":[{\"id\":\"b2\",\"version\":1},{\"id\":\"b1\",\"version\":1}]}", body(boxDiff));
        // b1 is updated to version 2 and then deleted, so only b2 is left, at version 2.
        assertEquals(1, list.size());
        assertEquals(Integer.valueOf(2), list.get(0).getVersion());
        assertEquals(1, boxes.getBoxes().blockingLast().size()); // a clean cache asks nothing
        // The queue exists because body() created it; nothing arrives within 200 ms.
        assertEquals(null, bodies.get(boxDiff).poll(200, TimeUnit.MILLISECONDS));
    }
}
