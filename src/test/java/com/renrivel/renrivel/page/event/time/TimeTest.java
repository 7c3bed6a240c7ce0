/*
 * Checks the time filter's date and time pickers and the UTC range its done button returns.
 * pickDate and pickTime tap a label, wait for its dialog, set a value, and confirm. The labels
 * show local values, and the result extras are UTC strings. A range whose end is earlier than its
 * start is refused with a message and the screen stays open.
 */
package com.renrivel.renrivel.page.event.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.event.EventsTab;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J12: the time range of the Events tab's filter, picked on the device's clock and handed back in UTC. */
@RunWith(RobolectricTestRunner.class)
public class TimeTest {
    /**
     * Captured when the test instance is created and restored after each test, because
     * thePickedRangeComesBackInUtc changes the JVM-wide default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static TimeActivity open() throws Exception {
        return Await.open(EventsTab.filter(EventsTab.open(), R.id.timeFilterLayout));
    }

    /**
     * The month is zero-based, as DatePickerDialog takes it, so 4 means May.
     */
    private static void pickDate(TimeActivity activity, int label, int year, int month, int day) throws InterruptedException {
        activity.findViewById(label).performClick();
        // The dialog exists only after the click is processed, so the UI must settle before
        // getLatestDialog.
        Await.quiet();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.quiet();
    }

    private static void pickTime(TimeActivity activity, int label, int hour, int minute) throws InterruptedException {
        activity.findViewById(label).performClick();
        Await.quiet();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.quiet();
    }

    private static String text(TimeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test public void thePickedRangeComesBackInUtc() throws Exception {
        // At GMT+2, the picked start of May 1 09:30 becomes 07:30Z, and the end of May 2 01:15
        // becomes May 1 23:15Z. The end gets second 59, so that whole minute is included.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        TimeActivity activity = open();
        pickDate(activity, R.id.fromDateText, 2024, 4, 1);
        pickTime(activity, R.id.fromTimeText, 9, 30);
        pickDate(activity, R.id.toDateText, 2024, 4, 2);
        pickTime(activity, R.id.toTimeText, 1, 15);
        assertEquals("May 1, 2024", text(activity, R.id.fromDateText));
        assertEquals("1:15 AM", text(activity, R.id.toTimeText));
        activity.findViewById(R.id.fab_done).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2024-05-01T07:30:00Z", result.getStringExtra("KEY_FROM_DATE"));
        assertEquals("2024-05-01T23:15:59Z", result.getStringExtra("KEY_TO_DATE"));
    }

    @Test public void aReversedRangeIsRefused() throws Exception {
        TimeActivity activity = open();
        // Only dates are picked: May 2 as the start and May 1 as the end, so the end is a day
        // earlier whatever the default times are.
        pickDate(activity, R.id.fromDateText, 2024, 4, 2);
        pickDate(activity, R.id.toDateText, 2024, 4, 1);
        activity.findViewById(R.id.fab_done).performClick();
        assertEquals("End time should be later than start time.", Await.message());
        // After the refusal the screen does not finish, so the user can correct the range.
        assertFalse(activity.isFinishing());
    }
}
