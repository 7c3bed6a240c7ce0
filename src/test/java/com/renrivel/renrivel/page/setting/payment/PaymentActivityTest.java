/*
 * Exercises the payment screen through the PaymentScreen helper, which signs in as the demo user
 * and waits until the card text and the second subscription row are present. Tests tap rows and
 * buttons of the subscription list and answer confirmation dialogs found by their message.
 * Afterwards they check server tables: cards for card deletion and refusal, box_subses for
 * subscribing. One test stops the server before opening the screen, and one also drives the
 * package picker and passes its result back by hand.
 */
package com.renrivel.renrivel.page.setting.payment;

import static com.renrivel.renrivel.page.robot.RobotScreens.confirm;
import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.setting.pricingpackage.PackageActivity;
import com.renrivel.renrivel.testing.SignIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    @Test
    public void cardAndSubscriptionsLoad() throws Exception {
        PaymentScreen screen = PaymentScreen.open();
        // The card label only has to begin with the last four digits; any text after them is not
        // checked.
        assertTrue(((TextView) screen.activity.findViewById(R.id.cardInfoText)).getText().toString().startsWith("Ending in 4242"));
        assertEquals("sub_1", ((TextView) screen.boxes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_subscription_id)).getText().toString());
    }

    /** With the server out of reach the loads fail, and the spinner stops. */
    @Test
    public void aFailedLoadStopsTheSpinner() throws Exception {
        SignIn.demo();
        // Stopping the test server before the activity starts makes the loads fail; the test then
        // waits for an error dialog and for the spinner to stop.
        TestApp.server.stop();
        PaymentActivity activity = RobotScreens.start(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Waiting for the dialog first keeps the refresh check from passing before loading has
        // even begun.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        until(() -> !refresh.isRefreshing());
    }

    /** Also the package picker's job: a tapped package comes back to the payment screen. */
    @Test
    public void subscribingNeedsAStartableBoxWithAPackage() throws Exception {
        PaymentScreen screen = PaymentScreen.open();
        String startsNextBillingDay = screen.activity.getString(R.string.package_switch_start_day);
        // Row 0 is the sub_1 subscription; selecting it and pressing subscribe on row 1, the
        // buttons row, first fails because no package has been chosen yet.
        screen.tap(0, R.id.iv_select);
        screen.tap(1, R.id.btn_subscribe);
        // This first dialog says a switched package starts on the next billing day; confirming it
        // leads on to the package check.
        confirm(dialog(startsNextBillingDay));
        confirm(dialog("No package selected for sub_1."));
        // Tapping the row body, not its select icon, opens the package picker as an activity
        // started for a result.
        screen.tap(0, R.id.layout);
        Intent pick = shadowOf(screen.activity).getNextStartedActivity();
        PackageActivity packages = RobotScreens.start(PackageActivity.class, pick);
        RecyclerView list = packages.findViewById(R.id.recycler_view);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Basic", ((Pricing.Package) shadowOf(packages).getResultIntent().getParcelableExtra("KEY_PACKAGE")).getLabel());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // intent is handed to the payment screen along with the intent that started the picker.
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(packages).getResultIntent());
        Thread.sleep(1000); // the button takes one tap a second
        screen.tap(1, R.id.btn_subscribe);
        confirm(dialog(startsNextBillingDay));
        dialog("Succeed.");
        // The subscription's status on the server, not just the success dialog, shows that the
        // request went through.
        assertEquals("active", TestApp.server.rows("box_subses", "id", "sub_1").get(0).getAsJsonObject("status").get("name").getAsString());
    }

    @Test
    public void onlyCancellableBoxesAreCancelled() throws Exception {
        PaymentScreen screen = PaymentScreen.open();
        screen.tap(0, R.id.iv_select);
        // With sub_1 selected, unsubscribe on the buttons row asks for confirmation and then
        // reports that this subscription cannot be cancelled.
        screen.tap(1, R.id.btn_unsubscribe);
        confirm(dialog(screen.activity.getString(R.string.confirm_unsubscribe)));
        dialog("sub_1 is not cancelable.");
    }

    @Test
    public void deletingTheCardLeavesNone() throws Exception {
        PaymentScreen screen = PaymentScreen.open();
        screen.activity.findViewById(R.id.deleteCardButton).performClick();
        confirm(dialog(screen.activity.getString(R.string.confirm_to_delete_card)));
        // The no-card layout shows only after the delete round trip, so it is polled for before
        // the cards table is checked.
        until(() -> screen.activity.findViewById(R.id.noCardLayout).getVisibility() == View.VISIBLE);
        assertTrue(TestApp.server.rows("cards", "id", "card_1").isEmpty());
    }

    @Test
    public void aNewCardIsRefused() throws Exception {
        PaymentScreen screen = PaymentScreen.open();
        screen.activity.findViewById(R.id.addCardButton).performClick();
        // Matching on the card input widget makes sure the dialog confirmed is the add-card dialog
        // and not some other latest dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().findViewById(R.id.card_input_widget) != null);
        // Confirming with the widget left empty is expected to be refused, so user 1 must still
        // have exactly one card.
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        dialog("Invalid AppCard Data");
        assertEquals(1, TestApp.server.rows("cards", "user_id", 1).size());
    }
}
