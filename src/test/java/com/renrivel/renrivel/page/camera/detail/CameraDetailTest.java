/*
 * Opens MainActivity signed in, navigates its graph straight to the camera detail destination with
 * a camera_id argument, and checks where the detail's menu and bottom sheet lead. open, nav and
 * title are public, so the settings, rules and camera setup tests reuse them. Each navigation or
 * tap is followed by Await.quiet before anything is read. Every check reads both the current
 * destination id and the camera_id of its back stack entry, so the id must be handed on at each
 * step.
 */
package com.renrivel.renrivel.page.camera.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14: a camera's detail screen, reached in the main screen's graph, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class CameraDetailTest {
    /** The main screen, signed in, showing the detail of the camera (as a box's camera row or a push opens it). */
    public static MainActivity open(int cameraId) throws Exception {
        // Await.signedIn returns the intent the main screen is built with, so the signed-in state
        // exists before setup() creates the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Await.signedIn()).setup().get();
        Bundle args = new Bundle();
        args.putInt("camera_id", cameraId);
        // Navigation goes by destination id in the graph hosted by nav_host_fragment; the tests
        // later read back the camera_id key.
        nav(activity).navigate(R.id.camera_detail_dest, args);
        Await.quiet();
        return activity;
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    public static String title(MainActivity activity) {
        CharSequence title = ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
        // A toolbar with no title yields null rather than the text "null", so a wait on the title
        // keeps going until a real title is set.
        return title == null ? null : title.toString();
    }

    @Test public void theCameraOfTheArgumentIsShownAndTheMenuOpensItsSettings() throws Exception {
        MainActivity activity = open(1);
        // The title turns to the camera's name once its data is in, and the menu is used only
        // after that.
        Await.until(() -> "Lobby".equals(title(activity)));
        shadowOf(activity).clickMenuItem(R.id.settings);
        Await.quiet();
        assertEquals(R.id.camera_settings_dest, nav(activity).getCurrentDestination().getId());
        assertEquals(1, nav(activity).getCurrentBackStackEntry().getArguments().getInt("camera_id"));
    }

    @Test public void theBottomSheetOpensSavedVideosOrEvents() throws Exception {
        MainActivity activity = open(1);
        activity.findViewById(R.id.moreButton).performClick();
        Await.quiet();
        // The bottom sheet is reached as the latest dialog; firstOption leads to saved videos and
        // secondOption to events.
        ShadowDialog.getLatestDialog().findViewById(R.id.firstOption).performClick();
        Await.quiet();
        assertEquals(R.id.saved_videos_dest, nav(activity).getCurrentDestination().getId());
        assertEquals(1, nav(activity).getCurrentBackStackEntry().getArguments().getInt("camera_id"));
        // Popping back to the detail lets the sheet be opened again for its second option.
        nav(activity).popBackStack();
        Await.quiet();
        activity.findViewById(R.id.moreButton).performClick();
        Await.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.secondOption).performClick();
        Await.quiet();
        assertEquals(R.id.events_dest, nav(activity).getCurrentDestination().getId());
        assertEquals(1, nav(activity).getCurrentBackStackEntry().getArguments().getInt("camera_id"));
    }
}
