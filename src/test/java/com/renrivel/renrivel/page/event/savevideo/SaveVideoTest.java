/*
 * Checks the save-video screen that an event row's save action opens, with a timeline for the
 * event's day. open waits for the Events list, taps the save icon on a row and waits for the save
 * destination. The tests check the loaded slots, the default clip, the limits on dragged markers,
 * and the clamp at either edge of a day. Every clip is read back from the last camera_saved_videos
 * record on the stub server. Two tests run against the same seeded Lobby event at 2024-05-01
 * 10:00:00Z.
 */
package com.renrivel.renrivel.page.event.savevideo;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.event.EventsTab;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

/** J13: a clip around an event, saved from the day's timeline the event's media action opens. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    /**
     * Captured when each test instance is created, so restoreZone can undo the JVM-wide default
     * that a test changes.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The save screen of the Events tab's event at the row (the oldest, Lobby 2024-05-01 10:00:00Z, is row 2). */
    private static MainActivity open(int event) throws Exception {
        MainActivity main = EventsTab.open();
        RecyclerView events = current(main).requireView().findViewById(R.id.eventsRecyclerView);
        Await.until(() -> events.getAdapter().getItemCount() > 2);
        row(events, event).findViewById(R.id.ivSave).performClick();
        Await.until(() -> nav(main).getCurrentDestination().getId() == R.id.saved_video_dest);
        return main;
    }

    @Test public void theDaysSlotsLoadAndTheClipIsSaved() throws Exception {
        MainActivity main = open(2);
        SaveVideoView timeline = main.findViewById(R.id.saveVideoView);
        // The three lists arrive separately, so the test waits until none is null before counting
        // them.
        Await.until(() -> timeline.getVideoFragments() != null && timeline.getEventClips() != null && timeline.getSnapshots() != null);
        assertEquals(1, timeline.getVideoFragments().size());
        assertEquals(1, timeline.getEventClips().size());
        assertEquals(1, timeline.getSnapshots().size());
        Await.until(() -> "Lobby".contentEquals(((Toolbar) main.findViewById(R.id.toolbar)).getSubtitle()));
        // Save needs the loaded subtitle, or the clip may not yet be set.
        shadowOf(main).clickMenuItem(R.id.save);
        assertEquals("The video will be sent to you when it is ready.", Await.message());
        // The default clip runs from 75 seconds before the event's start to 75 seconds after it:
        // 10:00:00 − 75 s = 09:58:45 and 10:00:00 + 75 s = 10:01:15.
        assertSaved("2024-05-01T09:58:45Z", "2024-05-01T10:01:15Z");
        MainScreen.confirmDialog();
        Await.until(() -> nav(main).getCurrentDestination().getId() == R.id.events_dest);
    }

    /**
     * Takes the newest record and compares instants, so the stored offset format does not matter.
     */
    private static void assertSaved(String start, String end) {
        List<JsonObject> all = Data.all(TestApp.server, "camera_saved_videos");
        JsonObject saved = all.get(all.size() - 1);
        assertEquals(Instant.parse(start), OffsetDateTime.parse(saved.get("started_at").getAsString()).toInstant());
        assertEquals(Instant.parse(end), OffsetDateTime.parse(saved.get("ended_at").getAsString()).toInstant());
    }

    /** Drags the start or end marker of the drawn timeline by the pixels. */
    private static void drag(SaveVideoView timeline, boolean start, float by) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        timeline.draw(new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888)));
        float y = -1;
        for (int at = 0; at < timeline.getHeight(); at++) {
            // For the end marker, the first probe is at height itself, one past the last pixel
            // row.
            int probe = start ? at : timeline.getHeight() - at;
            if (timeline.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, probe, 0))) {
                // Moves 11 px further in from the edge the scan came from, so the drag begins
                // inside the marker and not on its border.
                y = start ? probe + 11 : probe - 11;
                break;
            }
        }
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + by, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y + by, 0));
    }

    @Test public void draggedMarkersKeepTheClipBetween75SecondsAnd30Minutes() throws Exception {
        MainActivity main = open(2);
        SaveVideoView timeline = main.findViewById(R.id.saveVideoView);
        Await.until(() -> timeline.getHeight() > 0);
        // Dragging the start 100,000 px down would pass the end; it stops at end − 75 s. From
        // 10:01:15 that puts the start at 10:00:00.
        drag(timeline, true, 100_000);
        assertEquals(timeline.getSaveVideoEndSecond() - 75, timeline.getSaveVideoStartSecond());
        // Dragging the end far down stops at start + 1800 s: 10:00:00 + 30 min = 10:30:00, which
        // is the saved range.
        drag(timeline, false, 100_000);
        assertEquals(timeline.getSaveVideoStartSecond() + 1800, timeline.getSaveVideoEndSecond());
        shadowOf(main).clickMenuItem(R.id.save);
        Await.message();
        assertSaved("2024-05-01T10:00:00Z", "2024-05-01T10:30:00Z");
    }

    @Test public void aClipAtEitherEndOfADayStaysWithinIt() throws Exception {
        // UTC puts the day's edges of 2024-05-03 at midnight UTC, which the expected ranges rely
        // on.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Two events near the two ends of 2024-05-03 and a recording covering the whole day; they
        // become rows 1 (00:00:30) and 0 (23:59:30).
        Data.add(TestApp.server, "events", JsonParser.parseString("{\"id\":4,\"user_id\":1,\"camera_id\":1,\"camera\":{\"id\":1,\"name\":\"Lobby\"},"
                + "\"types\":[{\"name\":\"person\",\"label\":\"Person\"}],\"started_at\":\"2024-05-03T00:00:30Z\",\"ended_at\":\"2024-05-03T00:00:40Z\"}").getAsJsonObject());
        Data.add(TestApp.server, "events", JsonParser.parseString("{\"id\":5,\"user_id\":1,\"camera_id\":1,\"camera\":{\"id\":1,\"name\":\"Lobby\"},"
                + "\"types\":[{\"name\":\"person\",\"label\":\"Person\"}],\"started_at\":\"2024-05-03T23:59:30Z\",\"ended_at\":\"2024-05-03T23:59:40Z\"}").getAsJsonObject());
        Data.add(TestApp.server, "camera_videos", JsonParser.parseString("{\"id\":2,\"camera_id\":1,\"started_at\":\"2024-05-03T00:00:00Z\",\"ended_at\":\"2024-05-04T00:00:00Z\","
                + "\"video\":{\"url\":\"" + TestApp.server.baseUrl() + "/s3/media/cam-1-0503.mp4\"}}").getAsJsonObject());
        MainActivity main = open(1);
        shadowOf(main).clickMenuItem(R.id.save);
        Await.message();
        // 00:00:30 − 75 s would fall on the day before, so the start is held at 00:00:00 while the
        // end stays at 00:00:30 + 75 s = 00:01:45.
        assertSaved("2024-05-03T00:00:00Z", "2024-05-03T00:01:45Z");
        // A fresh Events tab is opened for the second event, rather than going back from the first
        // save screen.
        main = open(0);
        shadowOf(main).clickMenuItem(R.id.save);
        Await.message();
        // The end, 23:59:30 + 75 s = 00:00:45 on the next day, is held at 2024-05-04T00:00:00; the
        // start keeps 23:58:15.
        assertSaved("2024-05-03T23:58:15Z", "2024-05-04T00:00:00Z");
    }
}
