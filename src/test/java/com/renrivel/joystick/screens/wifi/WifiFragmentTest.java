package com.renrivel.joystick.screens.wifi;

import static com.renrivel.joystick.Console.until;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.R;
import org.junit.Test;

/** The console's robot Wi-Fi screen against the robot peer's Wi-Fi service. */
public class WifiFragmentTest extends ConsoleTest {
    /** J3: the robot's networks are listed, and a network picked with its password becomes the robot's network. */
    @Test
    public void switchesTheRobotsNetwork() throws Exception {
        RecyclerView list = Console.list(console, R.id.nav_wifi, R.id.wifi_recycler_view);
        Console.row(list, "lab").findViewById(JoystickIdRes.llWifiItem).performClick();
        AlertDialog dialog = Console.dialog();
        ((TextView) dialog.findViewById(JoystickIdRes.etPassword)).setText("lab-pass");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> robot.read(r -> r.network.equals("lab")));
    }
}
