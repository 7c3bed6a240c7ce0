package com.renrivel.renrivel.page.setting.payment;

import static com.renrivel.renrivel.page.robot.RobotScreens.until;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.testing.SignIn;
import org.robolectric.RuntimeEnvironment;

/** The payment screen with its card and subscriptions loaded. */
public final class PaymentScreen {
    public final PaymentActivity activity;
    public final RecyclerView boxes;

    private PaymentScreen(PaymentActivity activity) {
        this.activity = activity;
        this.boxes = activity.findViewById(R.id.subscriptionList);
    }

    /** Signs in and starts the payment screen as the settings entry's intent would. */
    public static PaymentScreen open() throws InterruptedException {
        SignIn.demo();
        PaymentScreen screen = new PaymentScreen(RobotScreens.start(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)));
        until(() -> screen.boxes.findViewHolderForAdapterPosition(1) != null && ((TextView) screen.activity.findViewById(R.id.cardInfoText)).length() > 0);
        return screen;
    }

    /** Taps a view of the subscription list's row (the last row holds the buttons). */
    public void tap(int position, int id) {
        boxes.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
