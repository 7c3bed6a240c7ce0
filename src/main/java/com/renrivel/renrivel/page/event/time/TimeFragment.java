package com.renrivel.renrivel.page.event.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.page.camera.rule.TimePickerFragment;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;
import com.renrivel.renrivel.screens.timeline.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.threeten.bp.LocalDate;

/**
 * Fragment for picking a from/to date and time range.
 */
public final class TimeFragment extends BasePresenterFragment<TimePresenter> implements TimeView {

    /**
     * Companion object to create instances of [TimeFragment].
     */
    public static final Factory Companion = new Factory();


    /**
     * Companion factory to create instances of [TimeFragment].
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Creates a new instance of the [TimeFragment].
         */
        public TimeFragment create() {
            return new TimeFragment();
        }
    }

    /**
     * Formats the date for the specified parameters using the string resource
     * [R.string.date_pattern]
     *
     * @param year
     *    The year
     * @param month
     *    The month
     * @param dayOfMonth
     *    The day of the month.
     *
     * @return A string representing the formatted date.
     */
    private String formatDate(int year, int month, int dayOfMonth) {
        // Calendar.set leaves the current time of day in place; only the date fields reach the
        // pattern. month is zero-based, so 0 is January.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // No locale is given, so the device default locale applies to month and day names.
        SimpleDateFormat newDateFormat = new SimpleDateFormat(getString(R.string.date_pattern));
        String formattedDate = newDateFormat.format(calendar.getTime());

        return formattedDate;
    }

    /**
     * Formats the time for the specified parameters using the pattern "h:mm a".
     *
     * @param hour
     *    The hour
     * @param minute
     *    The minute
     *
     * @return A string representing the formatted time.
     */
    private String formatTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The date part is arbitrary; only hour and minute are printed. hour is 0-23, so (13, 5)
        // gives "1:05 PM".
        calendar.set(2000, 1, 1, hour, minute);
        // The fixed English locale keeps the AM/PM marker in English on every device.
        SimpleDateFormat newDateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        String formattedDate = newDateFormat.format(calendar.getTime());

        return formattedDate;
    }

    /**
     * Installs click handler for the done button.
     */
    private void bindDoneButton() {
        View view = null;
        if (getActivity() != null) {
            // The done button lives in the activity layout (base_activity_fab), not in the
            // fragment view, so it is looked up through the activity.
            view = (FloatingActionButton) getActivity().findViewById(R.id.fab_done);
        }

        if (view != null) {
            final TimeFragment that = this;
            (view).setOnClickListener(it -> onDoneClick(that, it));
        }
    }

    /**
     * Called when the done button is clicked.
     */
    private static void onDoneClick(final TimeFragment that, View it) {
        TimePresenter p = that.getPresenter();
        // A click before the presenter is attached is ignored.
        if (p != null) {
            p.onDoneClicked();
        }
    }

    /**
     * Installs click handler on the various elements that  allows them
     * to respond to click events.
     */
    private void bindTimeClicks() {

        // Each label opens a picker for its own field; which picker and which field are fixed by
        // the argument passed below.
        final TimeFragment that = this;

        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.fromDateText) : null))
                .setOnClickListener((it) -> onFromDateClick(that, it));

        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.fromTimeText) : null))
                .setOnClickListener((it) -> onFromTimeClick(that, it));

        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.toDateText) : null))
                .setOnClickListener((it) -> onToDateClick(that, it));

        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.toTimeText) : null))
                .setOnClickListener((it) -> onToTimeClick(that, it));
    }

    /**
     * Called to display a Date Picker to edit the `from` date value.
     */
    private static void onFromDateClick(final TimeFragment that, View it) {
        // 0 selects the 'from' field and 1 the 'to' field; the same codes are handled in
        // onDatePicked and onTimePicked.
        that.showDatePicker(0);
    }

    /**
     * Called to display a Time Picker to edit the `from` time value.
     */
    private static void onFromTimeClick(final TimeFragment that, View it) {
        that.showTimePicker(0);
    }

    /**
     * Called to display a Date Picker to edit the `to` date value.
     */
    private static void onToDateClick(final TimeFragment that, View it) {
        that.showDatePicker(1);
    }

    /**
     * Called to display a Time Picker to edit the `to` time value.
     */
    private static void onToTimeClick(final TimeFragment that, View it) {
        that.showTimePicker(1);
    }

    /**
     * Displays a date picker to edit the date of either the `from` or  `to` fields
     * depending on the value specified the [which] parameter.
     */
    private void showDatePicker(int which) {
        // The picker opens at the value from LocalDate.now(), not at the stored from/to date; the middle
        // argument is reduced by one to give a zero-based month.
        DatePickerFragment fragment = com.renrivel.renrivel.screens.timeline.DatePickerFragment.Companion.newInstance(
                LocalDate.now().getYear(),
                LocalDate.now().getMonthValue() - 1,
                LocalDate.now().getDayOfMonth()
        );

        TimeFragment that = this;
        // The lambda captures which, so the result is routed back to the field the dialog was
        // opened for.
        fragment.setOnDateSetListener((picker, year, month, dayOfMonth) ->
                onDatePicked(which, that, picker, year, month, dayOfMonth));

        fragment.show(getParentFragmentManager(), "TAG_DATE_PICKER");
    }

    /**
     * Called when a date is picked from Date picker dialog.
     *
     * @param tag
     *    The tag identifies whether this was called for the `from` or `to` field.
     * @param datePicker
     *    The DatePicker object.
     * @param year
     *    The user-selected year.
     * @param month
     *    The user-selected month. The month is zero based.
     * @param dayOfMonth
     *    The user selected day of the month.
     */
    private static void onDatePicked(
            int tag,
            final TimeFragment that,
            DatePicker datePicker,
            int year,
            int month,
            int dayOfMonth
    ) {
        // Tags other than 0 and 1 are ignored, and a selection made while no presenter is attached
        // is dropped.
        switch (tag) {
            case 0:
                TimePresenter p = that.getPresenter();
                if (p != null) {
                    p.onFromDateSelected(year, month, dayOfMonth);
                }
                break;

            case 1:
                TimePresenter pr = that.getPresenter();
                if (pr != null) {
                    pr.onToDateSelected(year, month, dayOfMonth);
                }
                break;
        }
    }

    /**
     * Displays a time picker to edit the time of either the `from` or `to` fields
     * depending on the value specified in the [which] parameter.
     */
    private void showTimePicker(int which) {
        // The time picker opens at its own default, not at the stored from/to time.
        TimePickerFragment fragment = TimePickerFragment.Companion.newInstance(0);
        TimeFragment that = this;
        fragment.setOnTimeSet((view, hourOfDay, minute) ->
                onTimePicked(which, that, view, hourOfDay, minute));

        // A different tag from the date picker keeps the two dialogs distinct in the fragment
        // manager.
        fragment.show(getParentFragmentManager(), "TAG_TIME_PICKER");
    }

    /**
     * Called when a time has been picked from the Time picker dialog.
     *
     * @param tag
     *    The tag identifies whether this was called for the `from` or `to` field.
     * @param view
     *    The TimePicker object.
     * @param hourOfDay
     *    The user-selected hour.
     * @param minute
     *    The user-selected minute.
     */
    private static void onTimePicked(
            int tag,
            final TimeFragment that,
            TimePicker view,
            int hourOfDay,
            int minute
    ) {
        switch (tag) {
            case 0:
                TimePresenter p = that.getPresenter();
                if (p != null) {
                    p.onFromTimeSelected(hourOfDay, minute);
                }
                break;

            case 1:
                TimePresenter pr = that.getPresenter();
                if (pr != null) {
                    pr.onToTimeSelected(hourOfDay, minute);
                }
                break;
        }
    }

    @Override
    public void finishWithResult(String from_date, String to_date) {
        // The result has to be set before finish(), or the caller sees RESULT_CANCELED. The extra
        // keys match the ones TimeActivity reads.
        Activity activity;
        activity = getActivity();
        if (activity != null) {

            // Sets the result that indicates that the data was set with the params
            // passed to this function.
            (activity)
                    .setResult(Activity.RESULT_OK,
                            new Intent()
                                    .putExtra("KEY_FROM_DATE", from_date)
                                    .putExtra("KEY_TO_DATE", to_date));
        }

        activity = getActivity();
        if (activity != null) {

            // Finishes the Activity.
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding runs here because the labels only exist once the fragment view has been
        // inflated.
        bindTimeClicks();
        bindDoneButton();
    }

    /**
     * Called by the presenter from onStart, so the view must already exist.
     */
    @Override
    public void setFromDate(int year, int month, int dayOfMonth) {
        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.fromDateText) : null))
                .setText(formatDate(year, month, dayOfMonth));
    }

    @Override
    public void setFromTime(int hour, int minute) {
        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.fromTimeText) : null))
                .setText(formatTime(hour, minute));
    }

    @Override
    public void setToDate(int year, int month, int dayOfMonth) {
        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.toDateText) : null))
                .setText(formatDate(year, month, dayOfMonth));
    }

    @Override
    public void setToTime(int hour, int minute) {
        ((TextView)(getView() != null ? getView().findViewById(ResourceIds.toTimeText) : null))
                .setText(formatTime(hour, minute));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_time, container, false);
    }
}
