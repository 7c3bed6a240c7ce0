/*
 * Exercises the routine editor. The first test adds a routine from the routines screen and renames
 * it. It then adds an elevator ride through the floors dialog, submits, and reads the routine back
 * from the robot peer. The second test shows the route picker dialog for map m2 on its own and
 * checks which route its callback receives. Dialogs are found one at a time, so each wait makes
 * sure the next dialog really is new.
 */
package com.renrivel.joystick.screens.routineedit;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.patrolroutine.PatrolRoutinesFragment;
import com.renrivel.joystick.screens.route.Route;
import com.renrivel.joystick.screens.routineedit.routelist.RouteSelectFragment;
import kotlin.Unit;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The console's routine editor against the robot peer. */
public class RoutineEditFragmentTest extends ConsoleTest {
    /** J8: a new routine, named and given an elevator ride, is created on the robot and the editor closes. */
    @Test
    public void createsARoutine() throws Exception {
        PatrolRoutinesFragment routines = Console.side(console, R.id.nav_routines, PatrolRoutinesFragment.class);
        routines.requireView().findViewById(R.id.add_routine_button).performClick();
        // until yields null while another fragment is shown and yields the cast editor once it
        // appears; its result is the editor used below.
        RoutineEditFragment editor = until(() -> Console.shown(console) instanceof RoutineEditFragment ? (RoutineEditFragment) Console.shown(console) : null);
        shadowOf(console).clickMenuItem(R.id.renameRoutine);
        AlertDialog rename = Console.dialog();
        ((TextView) rename.findViewById(JoystickIdRes.inputEditText)).setText("Stairs run");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.requireView().findViewById(R.id.rootFab).performClick();
        editor.requireView().findViewById(R.id.takeElevatorFab).performClick();
        // Console.dialog() would otherwise still find the rename dialog; waiting for a newer one
        // makes sure the floors dialog is the one filled in.
        until(() -> ShadowDialog.getLatestDialog() != rename);
        AlertDialog floors = Console.dialog();
        ((TextView) floors.findViewById(JoystickIdRes.et_floor_from)).setText("1");
        ((TextView) floors.findViewById(JoystickIdRes.et_floor_to)).setText("3");
        floors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(console).clickMenuItem(R.id.submitRoutine);
        // Searches the robot's routines for the name typed above and yields null until one exists,
        // so until keeps polling.
        JsonObject created = until(() -> robot.read(r -> r.routines.values().stream().filter(x -> x.get("name").getAsString().equals("Stairs run")).findFirst().orElse(null)));
        // The elevator ride is the routine's only added action, so it is the first entry of
        // actions.
        JsonObject ride = created.getAsJsonArray("actions").get(0).getAsJsonObject();
        assertEquals("take_elevator", ride.get("act").getAsString());
        // to_floor comes from the "to" field, which was given "3".
        assertEquals(3, ride.getAsJsonObject("arg").get("to_floor").getAsInt());
        // After the submit the console returns to the routines list.
        until(() -> Console.shown(console) instanceof PatrolRoutinesFragment);
    }

    /** A map with a single route (m2): tapping it selects it and done hands it on. */
    @Test
    public void picksTheOnlyRouteOfAMap() throws Exception {
        // A one-element array lets the callback lambda store the route, since a captured local
        // variable must be effectively final.
        Route[] picked = new Route[1];
        // The Kotlin callback must return Unit, hence Unit.INSTANCE.
        RouteSelectFragment pick = RouteSelectFragment.Companion.newInstance("m2", null, r -> { picked[0] = r; return Unit.INSTANCE; });
        pick.show(console.getSupportFragmentManager(), "pick");
        // The dialog's view is null until the fragment manager creates it, so the lookup yields
        // null and the wait repeats.
        RecyclerView list = until(() -> pick.getView() == null ? null : pick.getView().findViewById(R.id.rv_list_co));
        Console.row(list, "Ramp").findViewById(R.id.card_route).performClick();
        Menu menu = ((Toolbar) pick.requireView().findViewById(R.id.tb_list_co)).getMenu();
        // The done action is the toolbar menu's first item; triggering it hands the tapped route
        // to the callback.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        // "21" is the route id of Ramp, the only route of m2; until waits for the callback to fill
        // the array.
        assertEquals("21", until(() -> picked[0]).getRouteId());
    }
}
