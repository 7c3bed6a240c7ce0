/*
 * Walks the manual inspection flow of the main screen against the stub server after a demo
 * sign-in. openRobots reaches the robot list through the settings tab. openTargets navigates
 * straight to the target list of routine 1, execution 1, with the arguments that destination
 * takes. The tests cover a robot with no site, which execution a routine opens, the target
 * filters, and photo and video capture from the inspection bottom sheet. capture grants
 * permissions, registers a camera activity and clears the FileProvider cache before tapping.
 * photoTaken writes a JPEG into the captured file before answering, and native graphics mode lets
 * Bitmap.compress produce real image bytes.
 */
package com.renrivel.renrivel.page.main.inspection;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.dialogMessage;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.page.main.media.upload.InspectionBottomSheet;
import androidx.core.content.FileProvider;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Instant;
import java.util.Map;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import stubs.server.Data;

/** Manual inspection: settings, robot, routine, its latest execution's targets, then a photo or video of a target. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspectionTest {
    /**
     * Set by openRobots or openTargets; list, sheet and the capture helpers read it, so one of
     * those must run first.
     */
    private MainActivity activity;

    /**
     * The view is looked up anew on each call, because each destination in this flow shows its own
     * list under the same id.
     */
    private RecyclerView list() {
        return current(activity).requireView().findViewById(R.id.recyclerView);
    }

    /** Settings, then the manual inspection row: the robot list. */
    private RecyclerView openRobots() throws InterruptedException {
        activity = MainScreen.open();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.settings_dest);
        // The destination id can change before the settings fragment has a view, so the wait also
        // asks for the view before its preference is used.
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.settings_dest && current(activity).getView() != null);
        ((androidx.preference.PreferenceFragmentCompat) current(activity)).findPreference("pref_key_manual_inspection").performClick();
        // The preference click navigates within the main graph; the list under the new destination
        // then has to show the one seeded robot.
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.manual_inspection_dest && current(activity).getView() != null);
        until(() -> list().getAdapter().getItemCount() == 1);
        return list();
    }

    /** The targets of routine 1's execution 1 (targets 2 and 3 incomplete, 3 unreachable). */
    private RecyclerView openTargets() throws InterruptedException {
        activity = MainScreen.open();
        Bundle args = new Bundle();
        // The same argument names are read back from the back stack entry in
        // routineOpensTheTargetsOfItsLatestExecution. siteId is an int, while the robot, routine
        // and execution ids are strings.
        args.putInt("siteId", 1);
        args.putString("robotId", "RB-0001");
        args.putString("routineId", "1");
        args.putString("routineExecutionId", "1");
        nav(activity).navigate(R.id.inspection_target_dest, args);
        until(() -> current(activity).getView() != null && list().getAdapter().getItemCount() == 3);
        return list();
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.inspection_target)).getText().toString();
    }

    @Test
    public void robotWithoutSiteShowsNoSiteId() throws Exception {
        // With site set to JSON null the robot has no site. Tapping it shows the no-site dialog,
        // and the screen stays on the robot list, as the assertion below checks.
        Data.record(TestApp.server, "robots", "RB-0001").add("site", JsonNull.INSTANCE);
        row(openRobots(), 0).findViewById(R.id.cl_robot).performClick();
        until(() -> activity.getString(R.string.no_site_id).equals(dialogMessage()));
        assertEquals(R.id.manual_inspection_dest, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void routineOpensTheTargetsOfItsLatestExecution() throws Exception {
        // Both executions ran today; the first one started last.
        Data.record(TestApp.server, "routine_executions", 1).getAsJsonObject("timestamps").addProperty("started_at", Instant.now().toString());
        // The two start times are sixty seconds apart, so choosing by start time gives execution
        // 1, while choosing the higher id would give 2.
        Data.record(TestApp.server, "routine_executions", 2).getAsJsonObject("timestamps").addProperty("started_at", Instant.now().minusSeconds(60).toString());
        row(openRobots(), 0).findViewById(R.id.cl_robot).performClick();
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.patrol_routine_dest && current(activity).getView() != null);
        until(() -> list().getAdapter().getItemCount() == 1);
        // Tapping the one routine navigates to the targets with the routine's id and its latest
        // execution's id.
        row(list(), 0).performClick();
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.inspection_target_dest);
        // The back stack entry holds the arguments navigate was given, so the chosen ids can be
        // read from it.
        Bundle args = nav(activity).getCurrentBackStackEntry().getArguments();
        assertEquals("1", args.getString("routineId"));
        assertEquals("1", args.getString("routineExecutionId"));
    }

    @Test
    public void targetFiltersLoadTheirLists() throws Exception {
        RecyclerView list = openTargets();
        View view = current(activity).requireView();
        // Each filter button loads its own list: unreachable gives target 3 only, incomplete gives
        // targets 2 and 3, and all gives all three.
        view.findViewById(R.id.unreachableButton).performClick();
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(true, text(list, 0).contains("Roof hatch"));
        view.findViewById(R.id.incompleteButton).performClick();
        until(() -> list.getAdapter().getItemCount() == 2);
        view.findViewById(R.id.allButton).performClick();
        until(() -> list.getAdapter().getItemCount() == 3);
    }

    /** Taps the target row, then the sheet's photo or video button; returns the capture intent started. */
    private Intent capture(int button) throws Exception {
        // FileProvider keeps the roots of an authority in a static cache; each test has its own files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes the next FileProvider lookup build its roots again from this
        // test's context. A root left over from an earlier test would resolve files under that
        // test's directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Camera and storage permissions are granted before any tap, so a runtime check in the
        // capture path finds them held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        // Registers a made-up camera activity for ACTION_IMAGE_CAPTURE, so a query for an app that
        // handles that action gets an answer from the test's package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        row(list(), 0).performClick();
        // The bottom sheet is added through the activity's fragment manager and gets its view
        // later, so the wait asks for both.
        until(() -> sheet() != null && sheet().getView() != null);
        sheet().requireView().findViewById(button).performClick();
        // The peek leaves the recorded launch in place; the get below then removes it and returns
        // its intent.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private Fragment sheet() {
        // Scans the activity's fragments for the first InspectionBottomSheet; null means the sheet
        // is not added yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof InspectionBottomSheet) return f;
        return null;
    }

    private void photoTaken(Intent intent) throws Exception {
        // Takes the first file listed under the external Pictures directory as the capture's
        // output file. listFiles returns null when the directory does not exist, so capture must
        // have run first.
        File[] photos = activity.getExternalFilesDir("Pictures").listFiles();
        try (FileOutputStream out = new FileOutputStream(photos[0])) {
            // Writes a 1600 by 1200 JPEG at quality 90 into that file, so the upload reads a
            // decodable image.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, the way a camera answers after saving to an output
        // file it was given.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
    }

    private boolean dialogShown(String tag) {
        // The upload's result dialogs are children of the bottom sheet and are found by tag; with
        // no sheet, no dialog counts as shown.
        return sheet() != null && sheet().getChildFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void photoOfATargetIsUploadedAsAManualInspection() throws Exception {
        openTargets();
        photoTaken(capture(R.id.takePhotoLayout));
        until(() -> dialogShown("INSPECTION_UPLOAD_SUCCESS_DIALOG_ID"));
        // Exactly one inspection reached the server. It is of type manual, is tied to target 1 and
        // execution 1 from openTargets, and its first medium is named snapshot.
        List<JsonObject> inspections = Data.all(TestApp.server, "inspections");
        assertEquals(1, inspections.size());
        JsonObject inspection = inspections.get(0);
        assertEquals("manual", inspection.get("type").getAsString());
        assertEquals("1", inspection.get("target_id").getAsString());
        assertEquals("1", inspection.get("routine_execution_id").getAsString());
        assertEquals("snapshot", inspection.getAsJsonArray("mediums").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void refusedUploadShowsTheFailDialog() throws Exception {
        openTargets();
        Intent intent = capture(R.id.takePhotoLayout);
        // The robot is no longer the user's when the inspection is posted.
        Data.record(TestApp.server, "robots", "RB-0001").add("user_id", JsonNull.INSTANCE);
        // The capture is answered only after the owner is cleared, so the post happens after that
        // change. The server refuses it, the fail dialog shows, and no inspection is stored.
        photoTaken(intent);
        until(() -> dialogShown("INSPECTION_UPLOAD_FAIL_DIALOG_ID"));
        assertEquals(0, Data.all(TestApp.server, "inspections").size());
    }

    @Test
    public void videoOverThirtySecondsMustBeCut() throws Exception {
        openTargets();
        Intent intent = capture(R.id.takeVideoLayout);
        // The video button starts ACTION_VIDEO_CAPTURE; no video file is written, only metadata is
        // registered for its Uri.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, intent.getAction());
        Uri video = Uri.fromFile(new File(activity.getCacheDir(), "long.mp4"));
        // The duration metadata is in milliseconds, so 31000 is 31 seconds, one second past the
        // thirty the test name gives.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "31000");
        // This time the result carries the video Uri as its data, and the shadow retriever answers
        // for that Uri with the duration registered above.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(video));
        until(() -> activity.getString(R.string.video_cut_needed).equals(dialogMessage()));
    }
}
