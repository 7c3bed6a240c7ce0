package com.renrivel.joystick.screens.address;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.R;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.screens.main.MainFragment;
import org.junit.Test;

/** The console's robot address screen against the robot peer. */
public class AddressFragmentTest extends ConsoleTest {
    /** J2: an address typed in the input dialog is saved, the console connects to it and goes back to the main screen. */
    @Test
    public void typedAddressIsSavedAndConnectedTo() throws Exception {
        until(() -> robot.read(r -> r.connections == 1));
        Console.side(console, R.id.nav_address, AddressFragment.class);
        shadowOf(console).clickMenuItem(R.id.action_input_address);
        AlertDialog dialog = Console.dialog();
        ((TextView) dialog.findViewById(JoystickIdRes.inputEditText)).setText("localhost");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> Console.shown(console) instanceof MainFragment);
        assertEquals("localhost", console.getSharedPreferences("KEY_ROBOT_SESSION_FILE", Context.MODE_PRIVATE).getString("KEY_ROBOT_ADDRESS", null));
        until(() -> robot.read(r -> r.connections == 2));
        until(() -> "localhost".contentEquals(console.getSupportActionBar().getTitle()));
    }
}
