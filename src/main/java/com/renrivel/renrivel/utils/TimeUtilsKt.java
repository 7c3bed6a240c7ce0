/*
 * Static helpers that convert between java.util.Date, ThreeTen instants and local date-times,
 * parse ISO-8601 text, and render zone offsets and seconds-of-day as display strings. The parsing
 * helpers share one path: text goes through a ThreeTen formatter into an Instant, then into a
 * LocalDateTime in the device's default zone. Failures are logged through Timber and returned as
 * null or false instead of being thrown. The seconds-of-day helpers take an int count from
 * midnight and wrap it modulo 86400 before splitting it into hours, minutes and seconds.
 */
package com.renrivel.renrivel.utils;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class TimeUtilsKt {
    public static final String toIsoInstant(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The date's epoch milliseconds become a UTC instant; ISO_INSTANT prints a fractional
        // second only when the millisecond part is non-zero.
        String formatted = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(date.getTime()));
        Intrinsics.checkNotNullExpressionValue(formatted, "ISO_INSTANT.format(Instant.ofEpochMilli(date.time))");
        return formatted;
    }

    public static final String formatGmtOffset(String timezoneId) {
        Date now = new Date();
        // TimeZone.getTimeZone falls back to GMT for an unknown ID, so a bad ID gives "GMT+00:00"
        // rather than an error.
        TimeZone tz = timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
        // The offset is taken at the current moment, so daylight saving in effect now is included.
        int offsetMs = tz.getOffset(now.getTime());
        boolean positive = offsetMs >= 0;
        // The sign is kept separately and both parts use the absolute value; for example -12600000
        // ms gives hh=3, mm=30 and the result "GMT-03:30".
        int hh = Math.abs(offsetMs) / 3600000;
        int mm = (Math.abs(offsetMs) / 60000) % 60;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String hours = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hh)}, 1));
        Intrinsics.checkNotNullExpressionValue(hours, "java.lang.String.format(format, *args)");
        String minutes = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(mm)}, 1));
        Intrinsics.checkNotNullExpressionValue(minutes, "java.lang.String.format(format, *args)");
        StringBuilder sb = new StringBuilder("GMT");
        sb.append(positive ? "+" : "-").append(hours).append(":").append(minutes);
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(\"GMT\")\n            .append(if (positive) \"+\" else \"-\")\n            .append(hh)\n            .append(\":\")\n            .append(mm)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    public static final String getTimeZoneDisplayName(String timezoneId) {
        Date curDate = new Date();
        TimeZone tz = timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
        // The second argument is TimeZone.LONG; the daylight name is chosen only when the zone is
        // in daylight time right now.
        String displayName = tz.getDisplayName(tz.inDaylightTime(curDate), 1);
        Intrinsics.checkNotNullExpressionValue(displayName, "tz.getDisplayName(tz.inDaylightTime(curDate), TimeZone.LONG)");
        return displayName;
    }

    /**
     * Returns true only when both strings parse as ISO instants and lie at most 5 whole seconds
     * apart in either order; null or unparsable input gives false.
     */
    public static final boolean isCloseInTime(String first, String second) {
        if (first != null && second != null) {
            try {
                DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_INSTANT;
                Instant firstInstant = Instant.from(dateTimeFormatter.parse(first));
                Instant secondInstant = Instant.from(dateTimeFormatter.parse(second));
                // The duration is always taken from the earlier instant to the later one, so it is
                // never negative. getSeconds drops the fraction, so a gap of 5.9 s counts as 5 and
                // passes, while 6.0 s fails.
                return firstInstant.isAfter(secondInstant) ? Duration.between(secondInstant, firstInstant).getSeconds() <= 5 : Intrinsics.areEqual(firstInstant, secondInstant) ? true : Duration.between(firstInstant, secondInstant).getSeconds() <= 5;
            } catch (Exception e) {
                Timber.e(e, "Error while comparing instant string");
            }
        }
        return false;
    }

    /**
     * Reads a UTC instant string and returns its wall-clock time in the system default zone. Any
     * failure, including null text, is logged and yields null.
     */
    public static final LocalDateTime parseZonedDateTime(String text) {
        LocalDateTime dateTime = null;
        try {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_INSTANT;
            Instant instant = Instant.from(dateTimeFormatter.parse(text));
            dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        } catch (DateTimeParseException e) {
            Timber.e(e, Intrinsics.stringPlus("Error while parse instant, parsed string: ", e.getParsedString()));
        } catch (Exception e) {
            Timber.e(e, "Error while parse instant");
        }
        return dateTime;
    }

    /**
     * Returns the seconds from startTime to the parsed instant, negative when the instant is
     * earlier, or null if parsing fails. Both sides are local wall-clock values, so a
     * daylight-saving shift between them is not counted as elapsed time.
     */
    public static final Integer secondsBetween(String instantString, LocalDateTime startTime) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        try {
            Duration between = Duration.between(startTime, LocalDateTime.ofInstant(Instant.from(DateTimeFormatter.ISO_INSTANT.parse(instantString)), ZoneId.systemDefault()));
            // The long is narrowed to int, which holds spans of up to about 68 years.
            return Integer.valueOf((int) between.getSeconds());
        } catch (DateTimeParseException e) {
            Timber.e(e, Intrinsics.stringPlus("Error while parse instant, parsed string: ", e.getParsedString()));
            return null;
        } catch (Exception e) {
            Timber.e(e, "Error while parse instant");
            return null;
        }
    }

    /**
     * Same contract as parseZonedDateTime, but with ISO_OFFSET_DATE_TIME: null on failure, with the text
     * logged.
     */
    public static final LocalDateTime parseOffsetDateTime(String text) {
        LocalDateTime dateTime = null;
        try {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
            // ISO_OFFSET_DATE_TIME needs an explicit offset such as +02:00 or Z, which gives
            // Instant.from an absolute moment.
            Instant instant = Instant.from(dateTimeFormatter.parse(text));
            dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        } catch (DateTimeParseException e) {
            Timber.e(e, Intrinsics.stringPlus("Error while parse offset datetime, parsed string: ", e.getParsedString()));
        } catch (Exception e) {
            Timber.e(e, "Error while parse offset datetime");
        }
        return dateTime;
    }

    /**
     * Counts whole seconds since midnight; 01:02:03 gives 3723, and nanoseconds are dropped, so
     * the range is 0 to 86399.
     */
    public static final int getSecondOfDay(LocalTime localTime) {
        Intrinsics.checkNotNullParameter(localTime, "localTime");
        Duration between = Duration.between(LocalTime.MIDNIGHT, localTime);
        return (int) between.getSeconds();
    }

    /**
     * Treats the value as wall time in the system default zone and returns its UTC instant string,
     * or null on failure.
     */
    public static final String toInstantString(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        try {
            // atZone settles a wall time that falls in a daylight-saving gap or overlap by
            // ThreeTen's rules, so such a time maps to a single instant.
            Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
            // Truncating to seconds drops the fraction, so 10:15:30.750 local time prints with :30
            // and no decimals.
            Instant instantTime = instant.truncatedTo(ChronoUnit.SECONDS);
            return instantTime.toString();
        } catch (Exception e) {
            Timber.e(e, "Error while convert to instant string");
            return null;
        }
    }

    /**
     * Splits a minute count into a zero-padded "HH:MM" string with no sign; 330 gives "05:30", so
     * the input is expected to be non-negative.
     */
    public static final String formatOffsetMinutes(int offsetMinutes) {
        int hh = offsetMinutes / 60;
        int mm = offsetMinutes % 60;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String hours = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hh)}, 1));
        Intrinsics.checkNotNullExpressionValue(hours, "java.lang.String.format(format, *args)");
        String minutes = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(mm)}, 1));
        Intrinsics.checkNotNullExpressionValue(minutes, "java.lang.String.format(format, *args)");
        return hours + ":" + minutes;
    }

    /**
     * Produces a compact hour label from seconds-of-day: 0 gives "12a", 3600 gives "1a", 43200
     * gives "12p" and 46800 gives "1p". %1d does not pad the hour.
     */
    public static final String formatHour12(int sec) {
        int hh = (sec % 86400) / 3600;
        String fmt = hh == 0 ? "%1da" : hh == 12 ? "%1dp" : hh > 12 ? "%1dp" : "%1da";
        int hour = hh == 0 ? 12 : hh > 12 ? hh - 12 : hh;
        String formatted = String.format(fmt, Arrays.copyOf(new Object[]{Integer.valueOf(hour)}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
        return formatted;
    }

    public static final LocalTime fromSecondOfDay(int sec) {
        // Values of a day or more wrap, so 90000 gives 01:00. A negative sec leaves a negative
        // remainder, which ofSecondOfDay rejects with an exception.
        LocalTime localTime = LocalTime.ofSecondOfDay(sec % 86400);
        Intrinsics.checkNotNullExpressionValue(localTime, "ofSecondOfDay(sec.toLong())");
        return localTime;
    }

    /**
     * Formats seconds-of-day as zero-padded 12-hour time; 45296 gives "12:34:56 PM" and 3661 gives
     * "01:01:01 AM".
     */
    public static final String formatTime12(int sec) {
        int secInDay = sec % 86400;
        int hour = secInDay / 3600;
        int min = (secInDay / 60) % 60;
        int second = secInDay % 60;
        String amPm = "PM";
        // Midnight is shown as 12 AM and noon keeps 12 with PM; afternoon hours subtract 12 and
        // keep the default PM.
        if (hour == 0) {
            amPm = "AM";
            hour = 12;
        } else if (hour == 12) {
            amPm = "PM";
        } else if (hour > 12) {
            hour -= 12;
        } else {
            amPm = "AM";
        }
        // The AM/PM suffix is joined onto the pattern before formatting, so only the three numbers
        // are format arguments.
        String formatted = String.format(Intrinsics.stringPlus("%02d:%02d:%02d ", amPm), Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(second)}, 3));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
        return formatted;
    }
}
