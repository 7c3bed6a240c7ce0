/*
 * Drives the map editor from the maps list: it opens the map shown as Garage, renames it through
 * the name dialog, then saves. It polls the robot peer until map m2 carries the new name. Each
 * step waits until the one before it shows up on screen.
 */
package com.renrivel.joystick.screens.map.mapedit;

import static com.renrivel.joystick.Console.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.R;
import org.junit.Test;

/** The console's map editor against the robot peer. */
public class MapEditFragmentTest extends ConsoleTest {
    /** J5: a map opened from the maps list is renamed, and saving renames it on the robot. */
    @Test
    public void renamesAMap() throws Exception {
        Console.row(Console.list(console, R.id.nav_maps, R.id.recycler_view), "Garage").findViewById(R.id.button_edit).performClick();
        until(() -> Console.shown(console) instanceof MapEditFragment);
        shadowOf(console).clickMenuItem(R.id.menu_edit_name);
        AlertDialog dialog = Console.dialog();
        ((TextView) dialog.findViewById(com.renrivel.foundation.R.id.value)).setText("Parking");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The title check confirms that the dialog's name reached the editor before the save menu
        // item is pressed.
        until(() -> "Parking".contentEquals(console.getSupportActionBar().getTitle()));
        shadowOf(console).clickMenuItem(R.id.menu_save);
        // The robot keeps the map listed as Garage under key m2, so the renamed name is read from
        // that entry.
        until(() -> robot.read(r -> r.maps.get("m2").get("name").getAsString().equals("Parking")));
    }
}
