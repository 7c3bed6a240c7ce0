package com.renrivel.joystick.screens.lidar;

import static com.renrivel.joystick.Console.until;
import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;

import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.main.MainFragment;
import org.junit.Test;

/** The console's lidar recordings screen against the robot peer. */
public class LidarFragmentTest extends ConsoleTest {
    /** J10: the robot's recordings are listed; loading one asks the robot for it and goes back to the main screen. */
    @Test
    public void loadsARecording() throws Exception {
        RecyclerView list = Console.list(console, R.id.nav_lidar, R.id.recyclerView);
        Console.row(list, "lidar-7").performClick();
        confirmDialog();
        until(() -> robot.read(r -> r.states.has("lidar_id") && r.states.get("lidar_id").getAsString().equals("lidar-7")));
        until(() -> Console.shown(console) instanceof MainFragment);
    }

    /** The screen opened again lists the robot's recordings again. */
    @Test
    public void listsTheRecordingsWhenOpenedAgain() throws Exception {
        for (int visit = 0; visit < 2; visit++) {
            Console.row(Console.list(console, R.id.nav_lidar, R.id.recyclerView), "lidar-7");
            console.onBackPressed();
            until(() -> Console.shown(console) instanceof MainFragment);
        }
    }

    /** A view rebuilt over the same screen (the device turned) shows the list it had loaded. */
    @Test
    public void aRebuiltViewShowsTheLoadedList() throws Exception {
        Console.row(Console.list(console, R.id.nav_lidar, R.id.recyclerView), "lidar-7");
        console = controller.recreate().get();
        Console.row(until(() -> Console.shown(console)).requireView().findViewById(R.id.recyclerView), "lidar-7");
    }
}
