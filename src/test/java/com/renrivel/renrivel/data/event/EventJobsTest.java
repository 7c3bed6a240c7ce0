package com.renrivel.renrivel.data.event;

import static org.junit.Assert.assertEquals;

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
    private static List<String> fromServer(EventsViewModel events) throws InterruptedException {
        events.reload(false, true);
        List<String> list = new ArrayList<>();
        for (Event e : Graph.next(events.observeEventsState(), Graph::loaded)) list.add(e.getEventId() + "/" + e.getMarked() + "/" + e.getAnnotate());
        return list;
    }

    @Test public void eventsAreQueriedMarkedAnnotatedAndDeleted() throws Exception {
        EventsViewModel events = Graph.signedIn().viewModelFactory().create(EventsViewModel.class);
        events.setCategories(List.of("person", "vehicle"));
        List<Event> list = Graph.await(events.observeEventsState(), Graph::loaded);
        assertEquals(2, list.size());
        Event vehicle = list.get(0), person = list.get(1);
        assertEquals("3 1", vehicle.getEventId() + " " + person.getEventId());

        events.markEvent(person);
        assertEquals(Boolean.TRUE, Graph.next(events.observeEventsState(), Graph::loaded).get(1).getMarked());
        events.annotateEvent(vehicle);
        assertEquals("unknown", Graph.next(events.observeEventsState(), Graph::loaded).get(0).getAnnotate());
        assertEquals(List.of("3/false/unknown", "1/true/null"), fromServer(events));

        events.deleteEvent(person);
        assertEquals(1, Graph.next(events.observeEventsState(), Graph::loaded).size());
        assertEquals(List.of("3/false/unknown"), fromServer(events));
    }
}
