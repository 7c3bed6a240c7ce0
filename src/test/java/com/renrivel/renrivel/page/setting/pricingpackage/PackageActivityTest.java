/*
 * Removes the packages list from sub_1's pricing on the server, opens the package picker from the
 * payment screen's first row, and expects an error dialog in place of a list.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static org.robolectric.Shadows.shadowOf;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.setting.payment.PaymentScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class PackageActivityTest {
    @Test
    public void pricingWithoutPackagesShowsAnError() throws Exception {
        Data.change(TestApp.server, "box_subses", "sub_1", "box", sub -> sub.getAsJsonObject("pricing").remove("packages"));
        PaymentScreen payment = PaymentScreen.open();
        payment.tap(0, R.id.layout);
        // The picker is started from the intent the row tap recorded, so it gets the same extras
        // the payment screen put on it.
        RobotScreens.start(PackageActivity.class, shadowOf(payment.activity).getNextStartedActivity());
        dialog("Bad Data. No pricing or no packages available.");
    }
}
