/*
 * Opens the rule editor through the camera setup's first rule row and drives it as a user would.
 * newRule() chains CameraInitTest.setup and tapRule, and Await.open starts the intent that tap
 * produced. Categories are fed in as the category screen's result, and dialogs are answered
 * through their positive button. The tests check finishing and the result intent for a named rule,
 * the region editor launch, the discard prompt, and a delete that returns no rule.
 */
package com.renrivel.renrivel.page.camera.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.util.GsonUtils;
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.init.CameraInitTest;
import com.renrivel.renrivel.page.camera.region.RegionActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6: one detection rule edited from the camera setup. */
@RunWith(RobolectricTestRunner.class)
public class RuleTest {
    /** The rule editor as "Add new rules" of the camera setup opens it. */
    public static RuleActivity newRule() throws Exception {
        // On a fresh setup, position 0 is "Add new rules", so the editor opens with no rule to
        // edit.
        return Await.open(CameraInitTest.tapRule(CameraInitTest.setup(), 0).intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.quiet();
    }

    /** Picks categories as the category screen hands them back. */
    private static void pickCategories(RuleActivity activity, String json) throws InterruptedException {
        // The tap starts the category screen for a result, and the result below is sent back
        // against that same started intent.
        activity.findViewById(R.id.categoryLayout).performClick();
        // Arrays.asList gives a fixed-size view, so the items are copied into an ArrayList to go
        // into the extra.
        ArrayList<NameLabel> picked = new ArrayList<>(Arrays.asList(GsonUtils.INSTANCE.fromJson(json, NameLabel[].class)));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_CATEGORY_LIST", picked));
        Await.quiet();
    }

    @Test public void aValidRuleIsNamedFromItsCategoriesAndReturned() throws Exception {
        RuleActivity activity = newRule();
        assertEquals("Time zone", text(activity, R.id.timezoneTitle));
        // Await.until returns whether its condition became true, so a wait that never sees GMT
        // fails this assertion.
        assertTrue(Await.until(() -> text(activity, R.id.timezoneText).contains("GMT")));
        activity.findViewById(R.id.fab_done).performClick();
        // Pressing done with no category picked yields this message instead of a result.
        assertEquals("Please select at least one event type.", Await.message());
        pickCategories(activity, "[{\"name\":\"person\",\"label\":\"Person\"},{\"name\":\"vehicle\",\"label\":\"Vehicle\"}]");
        // The name is built from the picked labels, joined with ", " in the order given, and ends
        // with "On".
        assertEquals("Detecting Person, Vehicle On", text(activity, R.id.nameText));
        activity.findViewById(R.id.fab_done).performClick();
        assertTrue(activity.isFinishing());
        Rule rule = shadowOf(activity).getResultIntent().getParcelableExtra("KEY_RULE_PARCELABLE");
        assertEquals("Detecting Person, Vehicle On", rule.getName());
        // Two categories were picked, so the rule carries two algos.
        assertEquals(2, rule.getAlgos().size());
    }

    @Test public void theSnapshotOpensTheRegionEditor() throws Exception {
        RuleActivity activity = newRule();
        View snapshot = activity.findViewById(R.id.snapshotImage);
        // The snapshot is clicked only after it is shown.
        Await.until(snapshot::isShown);
        snapshot.performClick();
        Intent region = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegionActivity.class.getName(), region.getComponent().getClassName());
        assertTrue(region.hasExtra("KEY_SNAPSHOT_PARCELABLE"));
    }

    @Test public void backAfterAChangeAsksToDiscard() throws Exception {
        RuleActivity activity = newRule();
        pickCategories(activity, "[{\"name\":\"person\",\"label\":\"Person\"}]");
        activity.onBackPressed();
        Await.quiet();
        assertEquals("Discard changes?", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm();
        assertTrue(activity.isFinishing());
        // Discarding finishes with RESULT_CANCELED, so the caller gets no rule back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test public void deleteReturnsNoRule() throws Exception {
        RuleActivity activity = newRule();
        shadowOf(activity).clickMenuItem(R.id.delete);
        assertEquals("Delete this rule?", Await.message());
        confirm();
        assertTrue(activity.isFinishing());
        // A delete finishes with RESULT_OK but no rule extra; the setup screen reads that pairing
        // as removing the rule.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getParcelableExtra("KEY_RULE_PARCELABLE"));
    }
}
