/*
 * Opens the events tab of the main screen after a demo sign-in and checks the events list against
 * the stub server's three seeded events. Two tests narrow the query: one with the bookmark filter,
 * one with a category returned from the category picker. One test marks, annotates and deletes the
 * oldest event and reads each change back from the server records. Another turns the user into a
 * mini-box user before opening. openEvents keeps the activity in a field so the tests can reach
 * the current fragment, and device reads a row's device name after laying the list out.
 */
package com.renrivel.renrivel.page.main.events;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.event.category.CategoryActivity;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {
    /**
     * Set by openEvents, which every test calls first.
     */
    private MainActivity activity;

    /** Opens the events tab; the seed's events come newest first: 3 (Lobby), 2 (Patrol bot), 1 (Lobby). */
    private RecyclerView openEvents() throws InterruptedException {
        activity = MainScreen.open();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.events_dest);
        // The destination id can change before the fragment has a view, so the wait also asks for
        // the view the list is read from.
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.events_dest && current(activity).getView() != null);
        return current(activity).requireView().findViewById(R.id.eventsRecyclerView);
    }

    private static String device(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvDeviceName)).getText().toString();
    }

    @Test
    public void bookmarkFilterGoesIntoTheQuery() throws Exception {
        RecyclerView list = openEvents();
        // Waiting for all three events first means the later count of 1 shows what the filter did,
        // not a list still loading.
        until(() -> list.getAdapter().getItemCount() == 3);
        current(activity).requireView().findViewById(R.id.bookmarkFilterLayout).performClick();
        until(() -> list.getAdapter().getItemCount() == 1);
        // The one event left after the bookmark filter is the Patrol bot one.
        assertEquals("Patrol bot", device(list, 0));
    }

    @Test
    public void categoryPickerResultFiltersTheEvents() throws Exception {
        RecyclerView list = openEvents();
        until(() -> list.getAdapter().getItemCount() == 3);
        current(activity).requireView().findViewById(R.id.categoryFilterLayout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CategoryActivity.class.getName(), picker.getComponent().getClassName());
        // The NameLabel is built through its Parcelable CREATOR from a parcel holding two strings.
        // setDataPosition(0) rewinds the parcel so the read starts at the first string written.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("vehicle");
        parcel.writeString("Vehicle");
        parcel.setDataPosition(0);
        ArrayList<NameLabel> chosen = new ArrayList<>(Collections.singletonList(NameLabel.CREATOR.createFromParcel(parcel)));
        // The reply uses the KEY_CATEGORY_LIST extra with the one chosen label.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_CATEGORY_LIST", chosen));
        // Of the three events, a single Lobby event matches the vehicle category.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Lobby", device(list, 0));
    }

    @Test
    public void markFalseAlarmAndDeleteReachTheServer() throws Exception {
        RecyclerView list = openEvents();
        until(() -> list.getAdapter().getItemCount() == 3);
        // By the newest-first order noted on openEvents, position 2 is event 1, the oldest;
        // tapping the mark icon sets its marked flag on the server.
        row(list, 2).findViewById(R.id.ivMark).performClick();
        until(() -> Data.record(TestApp.server, "events", 1).get("marked").getAsBoolean());
        Spinner more = row(list, 2).findViewById(R.id.spinnerMore);
        // The spinner's popup is never opened in the test, so its first drop-down view is built
        // and clicked directly. That entry stores annotate as "false" on the server.
        more.getAdapter().getDropDownView(0, null, more).performClick();
        until(() -> Data.record(TestApp.server, "events", 1).has("annotate"));
        assertEquals("false", Data.record(TestApp.server, "events", 1).get("annotate").getAsString());
        // After the change the row is bound again, so the spinner is looked up anew. Its first
        // item turning into the remove-false-alarm text shows that the row now treats the event as
        // a false alarm.
        until(() -> activity.getString(R.string.remove_false_alarm).equals(((Spinner) row(list, 2).findViewById(R.id.spinnerMore)).getAdapter().getItem(0)));
        more = row(list, 2).findViewById(R.id.spinnerMore);
        // The second entry deletes the event: the list drops from three to two and the server
        // record of event 1 is gone.
        more.getAdapter().getDropDownView(1, null, more).performClick();
        until(() -> list.getAdapter().getItemCount() == 2);
        assertNull(Data.record(TestApp.server, "events", 1));
    }

    @Test
    public void miniBoxUserSeesOnlyAbnormalTemperatures() throws Exception {
        // The user's product types are edited on the server before sign-in: box becomes
        // ["mini_box"] and robot an empty array.
        JsonArray box = new JsonArray();
        box.add("mini_box");
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", box);
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("robot", new JsonArray());
        RecyclerView list = openEvents();
        // For this user only the Patrol bot event of the three remains.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Patrol bot", device(list, 0));
    }
}
