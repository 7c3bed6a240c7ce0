/*
 * Drives EventsViewModel against the seeded server and reads its events state as
 * id/marked/annotate strings. After filtering to person and vehicle, it marks the second event,
 * annotates the first and deletes the second. Each time the next emission must show the change,
 * and a forced reload after the annotation and after the delete must return the same list.
 */
package com.renrivel.renrivel.data.event;

import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.page.main.events.EventsViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events list by category, and marking, annotating and deleting an event from it. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    /** Each event as id/marked/annotate. */
    private static Object view(List<Event> events) {
        List<String> list = new ArrayList<>();
        // An unset annotation prints as null: event 1 shows as 1/false/null.
        for (Event e : events) list.add(e.getEventId() + "/" + e.getMarked() + "/" + e.getAnnotate());
        return list;
    }

    @Test public void eventsAreQueriedMarkedAnnotatedAndDeleted() throws Exception {
        EventsViewModel events = Graph.signedIn().viewModelFactory().create(EventsViewModel.class);
        events.setCategories(List.of("person", "vehicle"));
        // The Event objects returned here are the ones passed to mark, annotate and delete below,
        // so list.get(1) is event 1 throughout.
        List<Event> list = Graph.expect(List.of("3/false/false", "1/false/null"), events.observeEventsState(), Graph::loaded, EventJobsTest::view);

        events.markEvent(list.get(1));
        Graph.expectNext(List.of("3/false/false", "1/true/null"), events.observeEventsState(), Graph::loaded, EventJobsTest::view);
        // Annotating event 3 changes its annotate field from false to unknown.
        events.annotateEvent(list.get(0));
        List<String> changed = List.of("3/false/unknown", "1/true/null");
        Graph.expectNext(changed, events.observeEventsState(), Graph::loaded, EventJobsTest::view);
        // After the reload the same list must arrive, so the mark and the annotation were kept,
        // not only shown locally.
        events.reload(false, true);
        Graph.expectNext(changed, events.observeEventsState(), Graph::loaded, EventJobsTest::view);

        events.deleteEvent(list.get(1));
        Graph.expectNext(List.of("3/false/unknown"), events.observeEventsState(), Graph::loaded, EventJobsTest::view);
        events.reload(false, true);
        Graph.expectNext(List.of("3/false/unknown"), events.observeEventsState(), Graph::loaded, EventJobsTest::view);
    }
}
