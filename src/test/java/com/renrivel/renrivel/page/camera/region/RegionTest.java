/*
 * Opens RegionActivity with a snapshot on the stub server's media path and a preset region of six
 * comma-separated fractions. Each test waits for the image view to get a height, draws it onto an
 * offscreen bitmap and taps done. The region comes back unchanged in the result extra, or as an
 * empty string after the reset menu item.
 */
package com.renrivel.renrivel.page.camera.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.util.GsonUtils;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.init.DrawableImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: a rule's region drawn over the camera's snapshot. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    private static RegionActivity open(String region) throws Exception {
        // The Snapshot is built from JSON through GsonUtils with only its url set, pointing at the
        // stub server's base URL.
        Snapshot snapshot = GsonUtils.INSTANCE.fromJson("{\"url\":\"" + TestApp.server.baseUrl() + "/s3/media/snap-1.png\"}", Snapshot.class);
        return Await.open(new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)
                .putExtra("KEY_SNAPSHOT_PARCELABLE", snapshot).putExtra("INTENT_EXTRA_KEY_SELECTED_REGION", region));
    }

    /** The screen drawn, as it is on the device. */
    private static void draw(Activity activity) {
        DrawableImageView image = activity.findViewById(R.id.iv_region);
        // createBitmap rejects a zero width or height, so Math.max(1, ...) keeps it working if the
        // view has no size yet; drawing onto the canvas runs the view's own drawing as a frame
        // would.
        image.draw(new Canvas(Bitmap.createBitmap(Math.max(1, image.getWidth()), Math.max(1, image.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test public void doneReturnsThePresetRegion() throws Exception {
        RegionActivity activity = open("0.25,0.25,0.75,0.25,0.5,0.75");
        Await.until(() -> activity.findViewById(R.id.iv_region).getHeight() > 0); // the snapshot is in
        draw(activity);
        activity.findViewById(R.id.fab_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("0.25,0.25,0.75,0.25,0.5,0.75", shadowOf(activity).getResultIntent().getStringExtra("INTENT_EXTRA_KEY_SELECTED_REGION"));
    }

    @Test public void resetClearsTheRegion() throws Exception {
        RegionActivity activity = open("0.25,0.25,0.75,0.25,0.5,0.75");
        Await.until(() -> activity.findViewById(R.id.iv_region).getHeight() > 0);
        // Reset is clicked before drawing, so the cleared state is what gets drawn and then
        // returned.
        shadowOf(activity).clickMenuItem(R.id.reset);
        draw(activity);
        activity.findViewById(R.id.fab_done).performClick();
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("INTENT_EXTRA_KEY_SELECTED_REGION"));
    }
}
