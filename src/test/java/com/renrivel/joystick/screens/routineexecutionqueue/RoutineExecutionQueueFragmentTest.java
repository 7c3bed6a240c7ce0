package com.renrivel.joystick.screens.routineexecutionqueue;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The console's routine execution queue against the robot peer. */
public class RoutineExecutionQueueFragmentTest extends ConsoleTest {
    /** J9: a queued execution is started on the robot, the robot's queue push shows it running, and removing it empties the list. */
    @Test
    public void startsAndRemovesAnExecution() throws Exception {
        RecyclerView list = Console.list(console, R.id.nav_queue, R.id.routine_execution_recycler_view);
        Console.row(list, "initial").findViewById(R.id.routine_toggle).performClick();
        until(() -> robot.read(r -> r.queue.get(0).get("state").getAsString().equals("doing")));
        Console.row(list, "doing").findViewById(R.id.routine_remove).performClick();
        until(() -> ShadowDialog.getLatestDialog()).findViewById(com.renrivel.foundation.R.id.confirm).performClick();
        until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, (int) robot.read(r -> r.queue.size()));
    }
}
