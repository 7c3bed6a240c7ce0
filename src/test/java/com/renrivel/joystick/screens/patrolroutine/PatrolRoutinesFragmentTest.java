/*
 * Selects the routine shown as Garage sweep in the routines list and runs it from the menu. It
 * watches the robot peer's queue until that routine's entry reads doing, then stops it and waits
 * for interrupted. The robot's routine_name state must also name the selected routine.
 */
package com.renrivel.joystick.screens.patrolroutine;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.R;
import org.junit.Test;

/** The console's patrol routines screen against the robot peer. */
public class PatrolRoutinesFragmentTest extends ConsoleTest {
    /**
     * Reads the robot's queue under robot.read and keeps the entries whose routine.id matches. The
     * reduce keeps the last match, so the newest state wins: a queue holding rt2 as initial, then
     * rt2 as doing, gives "doing". It gives null when nothing matches, which the until checks
     * treat as not yet.
     */
    private String stateOfRoutine(String routineId) {
        return robot.read(r -> r.queue.stream().filter(e -> e.getAsJsonObject("routine").get("id").getAsString().equals(routineId))
                .map(e -> e.get("state").getAsString()).reduce((first, last) -> last).orElse(null));
    }

    /** J7: the selected routine is run on the robot, then stopped. */
    @Test
    public void runsAndStopsTheSelectedRoutine() throws Exception {
        RecyclerView list = Console.list(console, R.id.nav_routines, R.id.routine_list);
        Console.row(list, "Night round");
        Console.row(list, "Garage sweep").findViewById(JoystickIdRes.cardView).performClick();
        shadowOf(console).clickMenuItem(R.id.action_run_routine);
        // rt2 is the robot's id for the routine picked as Garage sweep; the run has to reach the
        // queue before the stop is tried.
        until(() -> "doing".equals(stateOfRoutine("rt2")));
        assertEquals("Garage sweep", robot.read(r -> r.states.get("routine_name").getAsString()));
        shadowOf(console).clickMenuItem(R.id.action_stop_routine);
        // Stopping doesn't drop the entry; it stays in the queue in the interrupted state.
        until(() -> "interrupted".equals(stateOfRoutine("rt2")));
    }
}
