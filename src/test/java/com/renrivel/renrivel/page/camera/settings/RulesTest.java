/*
 * Follows camera Lobby's rules list, reached from its settings screen. A tap on containerDetail
 * navigates to the rules destination; the add menu item and a row tap each start RuleActivity for
 * a result, and answer() sends a rule back as RESULT_OK. Rows are read through Await.row and the
 * adapter's count after Await.quiet. Swiping a row open and tapping its delete icon empties the
 * list.
 */
package com.renrivel.renrivel.page.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.rule.RuleActivity;
import com.renrivel.renrivel.page.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J16: the rules of camera Lobby, from its settings: added, edited, swiped away. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static Rule rule(String name) {
        // A default rule with only its name changed lets rows be told apart by name.
        Rule rule = Rule.CREATOR.createDefaultRule();
        rule.setName(name);
        return rule;
    }

    private static void answer(MainActivity activity, ShadowActivity.IntentForResult asked, Rule rule) throws InterruptedException {
        // Each answer first checks that the pending request went to RuleActivity, so a tap that
        // started something else fails here.
        assertEquals(RuleActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_RULE_PARCELABLE", rule));
        Await.quiet();
    }

    private static int rows(MainActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test public void rulesAreAddedEditedAndSwipedAway() throws Exception {
        MainActivity activity = CameraSettingsTest.settings();
        activity.findViewById(R.id.containerDetail).performClick();
        // The menu is used only once navigation has reached rules_dest.
        Await.until(() -> com.renrivel.renrivel.page.camera.detail.CameraDetailTest.nav(activity).getCurrentDestination().getId() == R.id.rules_dest);
        shadowOf(activity).clickMenuItem(R.id.add);
        answer(activity, shadowOf(activity).getNextStartedActivityForResult(), rule("Night"));
        View row = Await.row(activity, R.id.list, 0);
        assertEquals("Night", ((TextView) row.findViewById(R.id.ruleName)).getText().toString());
        // Tapping the row's ruleLayout opens that rule for editing, and the answer replaces it at
        // position 0.
        row.findViewById(R.id.ruleLayout).performClick();
        answer(activity, shadowOf(activity).getNextStartedActivityForResult(), rule("Day"));
        // The row is looked up again after the edit instead of reusing the earlier view.
        row = Await.row(activity, R.id.list, 0);
        assertEquals("Day", ((TextView) row.findViewById(R.id.ruleName)).getText().toString());
        ((SwipeRevealLayout) row.findViewById(R.id.swipeLayout)).open(false);
        row.findViewById(R.id.deleteIcon).performClick();
        Await.quiet();
        // Deleting the only rule leaves the adapter with no items.
        assertEquals(0, rows(activity));
    }
}
