/*
 * Tests the setup screen of a validated lobby stream. setup() validates position 0 and opens the
 * screen that validation starts, and fragment() finds the preference fragment in content_frame.
 * The tests read the default preferences, save through the menu and inspect the newest entry of
 * the stub server's cameras collection. They also follow a picked sensitivity through to the
 * detail's settings screen and feed RuleActivity results back to check adds, replacements and
 * deletes in the rules category. RuleTest reuses setup and tapRule.
 */
package com.renrivel.renrivel.page.camera.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.detail.CameraDetailTest;
import com.renrivel.renrivel.page.camera.rule.RuleActivity;
import com.renrivel.renrivel.page.camera.validate.ValidateTest;
import com.renrivel.renrivel.page.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.Data;

/** J5: the setup of a validated camera, its rules, and its saving. */
@RunWith(RobolectricTestRunner.class)
public class CameraInitTest {
    /** The setup screen of the lobby device's stream, whose snapshot it shows. */
    public static CameraInitActivity setup() throws Exception {
        // With the false flag, validation leads straight to this setup screen; DvrCamerasTest
        // passes true and gets a camera list instead.
        return Await.open(Await.started(ValidateTest.validate(0, false, "admin", "cam-pass")));
    }

    static CameraInitFragment fragment(Activity activity) {
        // The cast holds only while the setup screen keeps its preference fragment in
        // content_frame.
        return (CameraInitFragment) ((CameraInitActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps the rule row at the position (the last is "Add new rules"); returns what it started. */
    public static ShadowActivity.IntentForResult tapRule(Activity activity, int position) {
        ((PreferenceCategory) fragment(activity).findPreference("pref_key_rules")).getPreference(position).performClick();
        // Robolectric returns only the next intent started for a result, and null if the tap
        // started nothing.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Rule rule(String name) {
        // Starting from the default rule means only the name differs between the rules handed
        // back.
        Rule rule = Rule.CREATOR.createDefaultRule();
        rule.setName(name);
        return rule;
    }

    @Test public void theDefaultsAreSavedAndTheScreenClosesToTheMainOne() throws Exception {
        CameraInitActivity activity = setup();
        CameraInitFragment screen = fragment(activity);
        assertEquals("Default", ((EditTextPreference) screen.findPreference("pref_key_cam_name")).getText());
        assertFalse(((SwitchPreference) screen.findPreference("pref_key_storage")).isChecked());
        assertTrue(((SwitchPreference) screen.findPreference("pref_key_detection")).isChecked());
        // A default sensitivity of 30 is what the saved camera's detect_params threshold of 0.7 is
        // checked against below.
        assertEquals(30, ((SeekBarPreference) screen.findPreference("pref_key_sensitivity")).getValue());
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(MainActivity.class.getName(), Await.started(activity).getComponent().getClassName());
        List<JsonObject> cameras = Data.all(TestApp.server, "cameras");
        // The newest camera is taken as the collection's last element, so the check depends on the
        // save appending.
        JsonObject saved = cameras.get(cameras.size() - 1);
        assertEquals("rtsp://cam-lobby.lan/sub", saved.get("uri").getAsString());
        assertEquals("Default", saved.get("name").getAsString());
        assertEquals("email", saved.get("notifies").getAsString());
        assertEquals(0.7, saved.getAsJsonObject("detect_params").get("threshold").getAsDouble(), 1e-9);
    }

    /** The sensitivity picked at setup is saved as the threshold the camera's settings show it from. */
    @Test public void thePickedSensitivityIsTheOneTheSettingsShow() throws Exception {
        CameraInitActivity activity = setup();
        ((SeekBarPreference) fragment(activity).findPreference("pref_key_sensitivity")).setValue(80);
        shadowOf(activity).clickMenuItem(R.id.save);
        Await.started(activity);
        List<JsonObject> cameras = Data.all(TestApp.server, "cameras");
        // The detail screen is opened with the saved camera's server id, so the value is read back
        // along the same path a user takes.
        MainActivity main = CameraDetailTest.open(cameras.get(cameras.size() - 1).get("id").getAsInt());
        shadowOf(main).clickMenuItem(R.id.settings);
        // Seeing 80 on the settings screen shows the picked value survives being stored as a
        // threshold and read back.
        Await.until(() -> Await.shows(main.findViewById(R.id.textSensitivityValue), "80"));
    }

    @Test public void ruleResultsAddReplaceAndDelete() throws Exception {
        CameraInitActivity activity = setup();
        PreferenceCategory rules = fragment(activity).findPreference("pref_key_rules");
        // On a fresh setup the only row, at position 0, is "Add new rules".
        ShadowActivity.IntentForResult add = tapRule(activity, 0);
        assertEquals(RuleActivity.class.getName(), add.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_RULE_PARCELABLE", rule("Night")));
        // The new rule is placed ahead of "Add new rules", so it takes position 0.
        assertEquals("Night", rules.getPreference(0).getTitle().toString());
        // Returning another rule for the tapped row replaces it in place; a count of 2 shows
        // nothing was added.
        shadowOf(activity).receiveResult(tapRule(activity, 0).intent, Activity.RESULT_OK, new Intent().putExtra("KEY_RULE_PARCELABLE", rule("Day")));
        assertEquals("Day", rules.getPreference(0).getTitle().toString());
        assertEquals(2, rules.getPreferenceCount());
        // A RESULT_OK with a null rule is how the editor reports a delete, and it removes the
        // tapped row.
        shadowOf(activity).receiveResult(tapRule(activity, 0).intent, Activity.RESULT_OK, new Intent().putExtra("KEY_RULE_PARCELABLE", (Rule) null));
        assertEquals(1, rules.getPreferenceCount()); // only "Add new rules" is left
    }
}
