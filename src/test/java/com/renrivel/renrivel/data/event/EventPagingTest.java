/*
 * Builds the event stack by hand over a MockWebServer: Retrofit with the app's Gson, a
 * VersionTracker with an AivrClient on port 9, and an EventCache over EventDataSource. Responses
 * queued on the server are consumed in order, so after each getEvents call the test checks the
 * path of the request it made. The first page carries a next URL and the second has none, so a
 * third load-more must send nothing. An invalidate followed by a delete then makes the next
 * first-page load fetch again.
 */
package com.renrivel.renrivel.data.event;

import static org.junit.Assert.assertEquals;

import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.api.ApiGson;
import com.renrivel.renrivel.api.ApiService;
import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.aivr.AivrMessageHandler;
import com.renrivel.renrivel.networking.events.Event;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The events list: a filtered first page, then each further page by the "next" URL the last one gave. */
@RunWith(RobolectricTestRunner.class)
public class EventPagingTest {
    private static List<Integer> ids(List<Event> events) {
        List<Integer> ids = new ArrayList<>();
        for (Event e : events) ids.add(e.getEventId());
        return ids;
    }

    @Test public void loadMoreFollowsNextUntilThereIsNone() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The next value goes in unquoted, so a URL passes its own quotes and the last page passes
        // null.
        String page = "{\"err\":{\"ec\":0},\"extra\":{\"monitor\":{\"event_version\":3}},\"ret\":{\"next\":%s,\"results\":[%s]}}";
        // The next URL is absolute on the same mock server, so the follow-up request's path is
        // /more?cursor=2.
        server.enqueue(new MockResponse().setBody(String.format(page, "\"" + server.url("/more?cursor=2") + "\"", "{\"id\":1},{\"id\":2}")));
        server.enqueue(new MockResponse().setBody(String.format(page, "null", "{\"id\":3}")));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(ApiGson.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        AivrClient aivr = new AivrClient("ws://127.0.0.1:9", AivrMessageHandler.INSTANCE);
        VersionTracker tracker = new VersionTracker(aivr, new ApiClient(retrofit.create(ApiService.class)), RuntimeEnvironment.getApplication());
        EventCache events = new EventCache(new EventDataSource(retrofit.create(EventService.class), tracker));
        events.setTypes(Arrays.asList("motion", "intrusion"));

        // blockingLast waits for the stream to complete and takes its final list; false asks for
        // the first page.
        assertEquals(Arrays.asList(1, 2), ids(events.getEvents(false).blockingLast()));
        // The types set above are joined by a comma into one query parameter.
        assertEquals("/api/v1/event/events?types=motion,intrusion", server.takeRequest().getPath());
        // true fetches the stored next URL and appends that page to the cached list: 1, 2 plus 3.
        assertEquals(Arrays.asList(1, 2, 3), ids(events.getEvents(true).blockingLast()));
        assertEquals("/more?cursor=2", server.takeRequest().getPath());
        assertEquals(Arrays.asList(1, 2, 3), ids(events.getEvents(true).blockingLast()));
        // With next null, loading more returns 1, 2, 3 again and no request arrives within 200 ms.
        assertEquals(null, server.takeRequest(200, TimeUnit.MILLISECONDS));

        // A delete after invalidate leaves the cache to be fetched again.
        server.enqueue(new MockResponse().setBody("{\"err\":{\"ec\":0},\"ret\":true}"));
        server.enqueue(new MockResponse().setBody(String.format(page, "null", "{\"id\":2},{\"id\":5}")));
        // The delete consumes the first queued response, and getEvents(false) then fetches the
        // second, so the list is 2 and 5 from the server rather than the cached 2 and 3.
        events.invalidate();
        events.deleteEvent(1).blockingLast();
        assertEquals(Arrays.asList(2, 5), ids(events.getEvents(false).blockingLast()));
        server.shutdown();
    }
}
