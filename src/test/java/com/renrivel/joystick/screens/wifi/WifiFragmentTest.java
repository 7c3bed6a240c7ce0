package com.renrivel.joystick.screens.wifi;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.main.MainFragment;
import org.junit.Test;

/** The console's robot Wi-Fi screen against the robot peer's Wi-Fi service. */
public class WifiFragmentTest extends ConsoleTest {
    /** Opens the screen and enters the password for the listed network. */
    private void switchTo(String ssid, String password) throws InterruptedException {
        RecyclerView list = Console.list(console, R.id.nav_wifi, R.id.wifi_recycler_view);
        Console.row(list, ssid).findViewById(JoystickIdRes.llWifiItem).performClick();
        AlertDialog dialog = Console.dialog();
        ((TextView) dialog.findViewById(JoystickIdRes.etPassword)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** J3: the robot's networks are listed, and a network picked with its password becomes the robot's network. */
    @Test
    public void switchesTheRobotsNetwork() throws Exception {
        switchTo("lab", "lab-pass");
        until(() -> robot.read(r -> r.network.equals("lab")));
    }

    /** After a password change the screen opens again and stays open with the robot's networks. */
    @Test
    public void opensAgainAfterAPasswordChange() throws Exception {
        switchTo("lab", "lab-pass");
        until(() -> Console.shown(console) instanceof MainFragment);
        Console.row(Console.side(console, R.id.nav_wifi, WifiFragment.class).requireView().findViewById(R.id.wifi_recycler_view), "office");
        assertTrue(Console.shown(console) instanceof WifiFragment);
    }
}
