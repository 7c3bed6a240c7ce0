/*
 * Checks the list of videos saved from camera 1's recordings, reached through the camera detail's
 * more menu. savedVideos opens the detail, taps more, and picks the dialog's first option, waiting
 * for the UI to settle after each step. The first test plays a seeded video in its row, switches
 * to full screen and leaves it with back. The second navigates straight to the list for a camera
 * the stub server lacks and reads the error it returns.
 */
package com.renrivel.renrivel.page.camera.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonParser;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.detail.CameraDetailTest;
import com.renrivel.renrivel.page.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Data;

/** J17: the videos saved from camera Lobby's recordings, played in the list or full screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {
    /** The saved videos of the camera, as the detail's bottom sheet opens them. */
    private static MainActivity savedVideos(int cameraId) throws Exception {
        // The detail screen comes up first because the saved-videos list is reached only from its
        // bottom sheet.
        MainActivity activity = CameraDetailTest.open(cameraId);
        activity.findViewById(R.id.moreButton).performClick();
        // The dialog is created after the click is processed, so the UI must settle before
        // getLatestDialog can return it.
        Await.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.firstOption).performClick();
        Await.quiet();
        return activity;
    }

    @Test public void aSavedVideoPlaysInItsRowAndFullScreen() throws Exception {
        // One saved video for camera 1. Its URL points at the stub server's own base URL, so the
        // row's player loads media from that server.
        Data.add(TestApp.server, "camera_saved_videos", JsonParser.parseString("{\"id\":1,\"camera_id\":1,\"camera\":{\"id\":1,\"name\":\"Lobby\"},"
                + "\"started_at\":\"2024-05-01T10:00:00Z\",\"ended_at\":\"2024-05-01T10:01:00Z\",\"video\":{\"url\":\"" + TestApp.server.baseUrl() + "/s3/media/cam-1-1000.mp4\"}}").getAsJsonObject());
        MainActivity activity = savedVideos(1);
        View row = Await.row(activity, R.id.recyclerView, 0);
        assertEquals("Lobby", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        // The row shows only the date of started_at, with slashes: 2024-05-01T10:00:00Z appears as
        // 2024/05/01.
        assertEquals("2024/05/01", ((TextView) row.findViewById(R.id.tv_event_date)).getText().toString());
        // Play hides the cover and gives the row's player a video, so its state moves away from
        // idle.
        row.findViewById(R.id.iv_play).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.layout_play_cover).getVisibility());
        assertNotEquals(Player.STATE_IDLE, ((PlayerView) row.findViewById(R.id.video_view)).getPlayer().getPlaybackState());
        // Full screen turns the activity to landscape and hides the toolbar, leaving the player on
        // its own.
        row.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        activity.onBackPressed(); // leaves full screen only
        // One back press returns to portrait but stays on the saved-videos destination, so the
        // list is not popped.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.id.saved_videos_dest, CameraDetailTest.nav(activity).getCurrentDestination().getId());
    }

    @Test public void aRefusedListShowsTheServersMessage() throws Exception {
        MainActivity activity = CameraDetailTest.open(1);
        Bundle args = new Bundle();
        // Camera 99 is not in the stub data, so the server refuses the list and its message is
        // shown as it is.
        args.putInt("camera_id", 99);
        CameraDetailTest.nav(activity).navigate(R.id.saved_videos_dest, args);
        assertEquals("cameras 99 not found.", Await.message());
    }
}
