/*
 * Tests of the day timeline on a camera's and a robot's detail screens. CameraDetailTest.open and
 * RobotScreens.robotDetail open the screens against the stub server, and Await.until or
 * Await.quiet wait for the asynchronous loads. drag imitates a finger on TimelineView's content
 * view, then runs the main looper and draws the window so the scroll settles. The tests cover the
 * date stepper, live streaming and its error, switching between replay and live by dragging, and
 * where robot records land on the timeline.
 */
package com.renrivel.renrivel.screens.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.detail.CameraDetailTest;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.robot.RobotScreens;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import stubs.server.Data;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/** J8: the day timeline of a camera's detail screen, replay and live. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Formats as abbreviated month, unpadded day and four-digit year. The month name follows the
     * default locale, as the screen's label does.
     */
    private static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("MMM d, yyyy"));
    }

    /** Drags the timeline by dy pixels and lets it settle, as a finger does. */
    private static void drag(MainActivity activity, float dy) {
        TimelineView timeline = activity.findViewById(R.id.timeline);
        // All three events share the down time t; the move comes one second after the down and the
        // up two seconds after.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the view's vertical centre, x 100, so dy is the distance moved
        // from there.
        float y = timeline.getHeight() / 2f;
        // Events go straight to contentView, the view that scrolls.
        timeline.contentView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        timeline.contentView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        timeline.contentView.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // idleFor moves the looper clock two seconds ahead, so delayed posts from the gesture run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = activity.getWindow().getDecorView();
        // Drawing the whole window onto a throwaway ARGB_8888 bitmap runs the views' draw pass,
        // which Robolectric does not do by itself. The idle that follows runs whatever drawing
        // posted.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void theCameraNameAndSnapshotAreShown() throws Exception {
        MainActivity activity = CameraDetailTest.open(1);
        Await.until(() -> "Lobby".equals(CameraDetailTest.title(activity)));
        assertNotNull(Await.until(() -> ((ImageView) activity.findViewById(R.id.coverFront)).getDrawable()));
    }

    @Test public void theNextDayIsRefusedAfterToday() throws Exception {
        MainActivity activity = CameraDetailTest.open(1);
        LocalDate today = LocalDate.now();
        assertEquals(day(today), text(activity, R.id.viewDate));
        // Stepping forward from today leaves the label on today.
        activity.findViewById(R.id.viewNextDay).performClick();
        Await.quiet();
        assertEquals(day(today), text(activity, R.id.viewDate));
        // Back one day, then forward again, moves the label to yesterday and back.
        activity.findViewById(R.id.viewPrevDay).performClick();
        Await.quiet();
        assertEquals(day(today.minusDays(1)), text(activity, R.id.viewDate));
        activity.findViewById(R.id.viewNextDay).performClick();
        Await.quiet();
        assertEquals(day(today), text(activity, R.id.viewDate));
    }

    @Test public void liveStartsTheCamerasStreamAndPlaysItsUri() throws Exception {
        MainActivity activity = CameraDetailTest.open(1);
        activity.findViewById(R.id.btn_prepare).performClick();
        Await.until(() -> "Streaming".equals(text(activity, R.id.tv_banner_detail)));
        // A second of looper time after the banner lets the video view receive its URI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("rtsp://cam-lobby.lan/sub", shadowOf((IjkVideoView) activity.findViewById(R.id.videoStream)).getVideoURIString());
    }

    @Test public void aRefusedStreamShowsTheBoxsError() throws Exception {
        // Camera 99 has no seed record. The server's not-found message is shown as-is in a
        // Snackbar.
        MainActivity activity = CameraDetailTest.open(99);
        activity.findViewById(R.id.btn_prepare).performClick();
        // Await.until returns the first non-null result: the Snackbar's text view, found by its
        // Material id.
        TextView snackbar = Await.until(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text));
        assertEquals("cameras 99 not found.", snackbar.getText().toString());
    }

    @Test public void draggingAwayFromTheEndReplaysAndBackToItGoesLive() throws Exception {
        MainActivity activity = CameraDetailTest.open(1);
        Await.until(() -> "Lobby".equals(CameraDetailTest.title(activity)));
        drag(activity, 400); // finger down: earlier seconds
        assertEquals("Replay", text(activity, R.id.textViewStartStop));
        // A drag far larger than the day carries the position past the end, which switches back to
        // live.
        drag(activity, -100000); // up past the end
        assertEquals("Live", text(activity, R.id.textViewStartStop));
        Await.until(() -> "Streaming".equals(text(activity, R.id.tv_banner_detail)));
    }

    /** Copies a seed record of the robot to a new id and moves its times (and its clip's) to the instant. */
    private static void copyAt(String collection, int from, int id, String timeKey, Instant at) {
        JsonObject copy = Data.record(TestApp.server, collection, from).deepCopy();
        copy.addProperty("id", id);
        copy.addProperty(timeKey, at.toString());
        // ended_at is always set 20 seconds after the moment, whichever key carries the start.
        copy.addProperty("ended_at", at.plusSeconds(20).toString());
        // Only records with media get their first video's start moved too.
        if (copy.has("media")) {
            copy.getAsJsonObject("media").getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("started_at", at.toString());
        }
        Data.add(TestApp.server, collection, copy);
    }

    /** The robot's detail shows on its timeline today's videos, events and snapshots of the robot's front camera. */
    @Test public void theRobotDetailLoadsTheRobotsDaySlots() throws Exception {
        // at lies halfway between today's midnight and now, truncated to whole seconds, so it is
        // earlier today. For example, at 10:00 it is 05:00.
        Instant midnight = java.time.LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant();
        Instant at = midnight.plus(Duration.between(midnight, Instant.now()).dividedBy(2)).truncatedTo(ChronoUnit.SECONDS);
        copyAt("robot_videos", 1, 2, "started_at", at);
        copyAt("robot_snaps", 1, 2, "timestamp", at);
        copyAt("events", 2, 4, "started_at", at);
        // A rear-camera copy of video 2 at the same moment. The check for exactly one fragment
        // shows rear videos stay off the front camera's timeline.
        JsonObject rear = Data.record(TestApp.server, "robot_videos", 2).deepCopy();
        rear.addProperty("id", 3);
        rear.addProperty("camera", "rear");
        Data.add(TestApp.server, "robot_videos", rear);
        MainActivity activity = RobotScreens.robotDetail("RB-0001");
        TimelineView timeline = activity.findViewById(R.id.timeline);
        // The timeline places items by second of the day. For 05:00 the index is 5 × 3600 = 18000.
        int index = (int) Duration.between(midnight, at).getSeconds();
        // Await.until returns the list once it is non-null.
        assertEquals(1, Await.until(timeline::getVideoFragments).size());
        assertEquals(index, (int) timeline.getVideoFragments().get(0).getStartTime());
        assertEquals(index, (int) Await.until(timeline::getEventClips).get(0).getIndex());
        assertEquals(index, (int) Await.until(timeline::getSnapshots).get(0).getExtraId());
    }
}
