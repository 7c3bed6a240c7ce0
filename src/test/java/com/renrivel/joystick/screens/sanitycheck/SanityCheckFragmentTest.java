package com.renrivel.joystick.screens.sanitycheck;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.R;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The console's sanity check screen against the robot peer. */
public class SanityCheckFragmentTest extends ConsoleTest {
    /** J12: the robot's self-checks are listed with their messages. */
    @Test
    public void listsTheRobotsChecks() throws Exception {
        RecyclerView list = Console.list(console, R.id.nav_sanity_check, JoystickIdRes.recycler_view);
        assertEquals("87%", ((TextView) Console.row(list, "battery").findViewById(JoystickIdRes.tv_check_message)).getText().toString());
        Console.row(list, "Lobby");
    }
}
