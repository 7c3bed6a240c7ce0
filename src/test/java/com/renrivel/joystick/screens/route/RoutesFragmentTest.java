package com.renrivel.joystick.screens.route;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.R;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.screens.main.MainFragment;
import org.junit.Test;

/** The console's routes screen against the robot peer. */
public class RoutesFragmentTest extends ConsoleTest {
    /** J6: the current map's routes are listed, and loading the selected one makes it the robot's route; the screen then opens again. */
    @Test
    public void loadsTheSelectedRoute() throws Exception {
        until(() -> ((TextView) console.findViewById(R.id.status_route)).getText().toString().equals("Front door"));
        RecyclerView list = Console.list(console, R.id.nav_routes, R.id.routesRecyclerView);
        Console.row(list, "Front door");
        Console.row(list, "Back hall").findViewById(R.id.baseCardView).performClick();
        shadowOf(console).clickMenuItem(R.id.action_load_route);
        until(() -> robot.read(r -> r.states.get("route_id").getAsString().equals("12")));
        until(() -> Console.shown(console) instanceof MainFragment);
        Console.row(Console.list(console, R.id.nav_routes, R.id.routesRecyclerView), "Back hall");
        assertTrue(Console.shown(console) instanceof RoutesFragment);
    }
}
