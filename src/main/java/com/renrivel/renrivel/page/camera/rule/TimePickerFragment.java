/*
 * Builds a time picker dialog whose start time comes from a minute-of-day argument, or from the
 * current clock when that value is 0. The chosen time goes straight to the listener set through
 * setOnTimeSet, which the dialog receives when it is created.
 */
package com.renrivel.renrivel.page.camera.rule;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimePickerFragment extends DialogFragment {

    public static final Companion Companion = new Companion(null);

    private static final String KEY_MINUTE_IN_DAY = "KEY_MINUTE_IN_DAY";

    private TimePickerDialog.OnTimeSetListener onTimeSet;
    /**
     * Minutes since midnight, read from the arguments in onCreate. Here 0 stands for no value.
     */
    private int minuteInDay;

    // Create a new instance of TimePickerDialog and return it
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int startTime = minuteInDay;

        TimePickerDialog result;
        // Use the current time as the default values for the picker
        if (startTime == 0) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            result = new TimePickerDialog(getActivity(), onTimeSet, hour, minute, DateFormat.is24HourFormat(getActivity()));

        } else {
            // For example, 570 splits into hour 9 and minute 30.
            int hour = startTime / 60;
            int minute = startTime % 60;

            result = new TimePickerDialog(getActivity(), onTimeSet, hour, minute, DateFormat.is24HourFormat(getActivity()));

        }
        return result;

    }

    /**
     * The listener has to be set before onCreateDialog runs, since it is passed into the dialog's
     * constructor then. A null listener is rejected.
     */
    public final void setOnTimeSet(TimePickerDialog.OnTimeSetListener mListener) {
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        onTimeSet = mListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives 0, so the picker opens on the current time.
            minuteInDay = arguments.getInt(KEY_MINUTE_IN_DAY, 0);
        }

    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public static TimePickerFragment newInstance$default(Companion companion, int minuteInDay, int mask, Object marker) {
            if ((mask & 1) != 0) {
                minuteInDay = 0;
            }

            return companion.newInstance(minuteInDay);
        }

        @NotNull
        public final TimePickerFragment newInstance(int minuteInDay) {

            TimePickerFragment result = new TimePickerFragment();

            Bundle args = new Bundle();
            args.putInt(KEY_MINUTE_IN_DAY, minuteInDay);
            result.setArguments(args);


            return result;
        }
    }
}
