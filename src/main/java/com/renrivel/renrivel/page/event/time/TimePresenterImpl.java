package com.renrivel.renrivel.page.event.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.LocalDateTime;

/**
 * Implementation of the time presenter.
 */
public final class TimePresenterImpl implements TimePresenter {

    private final TimeView view;
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    private int fromHour;
    private int fromMinute;
    private int toYear;
    private int toMonth;
    private int toDay;
    private int toHour;
    private int toMinute;

    /**
     * Creates a new instance of [TimePresenterImpl] with the specified parameters.
     *
     * @param view
     *    The View to be used for updating the user interface.
     */
    public TimePresenterImpl(TimeView view , String from_date , String to_date) {
        // The presenter registers itself with the view; nothing else holds a reference to it.
        this.view = view;
        this.view.setPresenter(this);

        // The two fields are initialised independently; nothing here checks that 'from' precedes
        // 'to'.
        initToDate(to_date);
        initFromDate(from_date);

    }

    /**
     * Initializes the 'from' date from the given string, or from the system date
     * less seven days when it is missing or in the future.
     */
    private void initFromDate(String fromDate) {
        LocalDateTime zonedDateTime = com.renrivel.renrivel.utils.TimeUtilsKt.parseZonedDateTime(fromDate);

        // A missing, unparseable or future value falls back to the default.
        if ((zonedDateTime != null) && !this.isInFuture(zonedDateTime)) {
            this.fromYear = zonedDateTime.getYear();
            // Stored months are zero-based, matching Calendar.MONTH in the fallback branch, so the
            // parsed month is reduced by one.
            this.fromMonth = zonedDateTime.getMonthValue() - 1;
            this.fromDay = zonedDateTime.getDayOfMonth();
            this.fromHour = zonedDateTime.getHour();
            this.fromMinute = zonedDateTime.getMinute();
        } else {
            final Calendar calendar = Calendar.getInstance();
            // Calendar.add carries across month and year boundaries, so day 3 of a month rolls
            // back into the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            this.fromYear = calendar.get(Calendar.YEAR);
            this.fromMonth = calendar.get(Calendar.MONTH);
            this.fromDay = calendar.get(Calendar.DAY_OF_MONTH);
            this.fromHour = calendar.get(Calendar.HOUR_OF_DAY);
            this.fromMinute = calendar.get(Calendar.MINUTE);
        }
    }

    /**
     * Initializes the 'to' date from the given string, or from the current
     * date-time when it is missing or in the future.
     */
    private void initToDate(String toDate) {
        LocalDateTime zonedDateTime = com.renrivel.renrivel.utils.TimeUtilsKt.parseZonedDateTime(toDate);

        if ((zonedDateTime != null) && !this.isInFuture(zonedDateTime)) {
            this.toYear = zonedDateTime.getYear();
            this.toMonth = zonedDateTime.getMonthValue() - 1;
            this.toDay = zonedDateTime.getDayOfMonth();
            this.toHour = zonedDateTime.getHour();
            this.toMinute = zonedDateTime.getMinute();
        } else {
            Calendar calendar = Calendar.getInstance();
            this.toYear = calendar.get(Calendar.YEAR);
            this.toMonth = calendar.get(Calendar.MONTH);
            this.toDay = calendar.get(Calendar.DAY_OF_MONTH);
            this.toHour = calendar.get(Calendar.HOUR_OF_DAY);
            this.toMinute = calendar.get(Calendar.MINUTE);
        }
    }

    /**
     * Tests if the date specified is in the future.
     *
     * @param date
     *    The date to be tested.
     *
     * @return `true` if the date is in the future, otherwise `false`.
     */
    private boolean isInFuture(LocalDateTime date) {
        // The parsed fields are reinterpreted in the device default time zone, and seconds and
        // milliseconds keep the current values.
        final Calendar current = Calendar.getInstance();
        Date now = current.getTime();
        current.set(
                date.getYear(),
                date.getMonthValue() - 1,
                date.getDayOfMonth(),
                date.getHour(),
                date.getMinute()
        );

        return current.getTime().after(now);
    }

    /**
     * Updates all of the fields for the From Date.
     */
    private void updateFromViews() {
        this.view.setFromDate(
                this.fromYear,
                this.fromMonth,
                this.fromDay
        );

        this.view.setFromTime(
                this.fromHour,
                this.fromMinute
        );
    }

    /**
     * Updates all of the fields for the 'To' Date.
     */
    private void updateToViews() {


        this.view.setToDate(
                this.toYear,
                this.toMonth,
                this.toDay
        );

        this.view.setToTime(
                this.toHour,
                this.toMinute
        );
    }

    @Override
    public void onStart() {
        updateFromViews();
        updateToViews();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onToDateSelected(int year, int month, int dayOfMonth) {
        // Values are stored without validation; the range is checked only when done is clicked.
        this.toYear = year;
        this.toMonth = month;
        this.toDay = dayOfMonth;

        updateToViews();
    }

    @Override
    public void onDoneClicked() {

        // Picked values are local; formatting in UTC shifts them. For example, local 10:00:59 in
        // UTC+2 becomes ...T08:00:59Z.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH); // Quoted "Z" to indicate UTC, no timezone offset
        dateFormat.setTimeZone(tz);

        // Ensure that the To-date/time are not in the future
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        // Seconds are set to 0 on the start and 59 on the end, so each picked minute is counted in full.
        calendar.set(this.fromYear, this.fromMonth, this.fromDay, this.fromHour, this.fromMinute, 0);
        Date fromDate = calendar.getTime();
        calendar.set(this.toYear, this.toMonth, this.toDay, this.toHour, this.toMinute, 59);
        Date toDate = calendar.getTime();
        // An end later than now is clamped to the current moment before the range is checked.
        if (toDate.after(now)) {
            toDate = now;
            updateToViews();
        }

        // An equal start and end passes; only a start strictly after the end is rejected, for
        // example from 10:00 to 9:59.
        if (fromDate.after(toDate)) {
            this.view.showInfoDialog(null, "End time should be later than start time.", null, null);
            return;
        }

        this.view.finishWithResult(
                dateFormat.format(fromDate),
                dateFormat.format(toDate)
        );
    }

    @Override
    public void onToTimeSelected(int hourOfDay, int minute) {
        this.toHour = hourOfDay;
        this.toMinute = minute;

        updateToViews();
    }

    @Override
    public void onFromDateSelected(int year, int month, int dayOfMonth) {
        this.fromYear = year;
        this.fromMonth = month;
        this.fromDay = dayOfMonth;

        updateFromViews();
    }

    @Override
    public void onFromTimeSelected(int hourOfDay, int minute) {
        this.fromHour = hourOfDay;
        this.fromMinute = minute;

        updateFromViews();
    }
}
