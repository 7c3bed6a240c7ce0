package com.renrivel.joystick.screens.map;

import static com.renrivel.joystick.Console.until;
import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.R;
import com.renrivel.joystick.ConsoleTest;
import java.util.List;
import org.junit.Test;

/** The console's maps screen against the robot peer. */
public class MapsFragmentTest extends ConsoleTest {
    /** J4: the robot's maps are listed, and deleting one removes it on the robot and from the list. */
    @Test
    public void listsMapsAndDeletesOne() throws Exception {
        RecyclerView list = Console.list(console, R.id.nav_maps, R.id.recycler_view);
        Console.row(list, "Lobby");
        Console.row(list, "Garage").findViewById(R.id.button_delete).performClick();
        confirmDialog();
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("m1"), robot.read(r -> List.copyOf(r.maps.keySet())));
        assertEquals("Lobby", ((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString());
    }
}
