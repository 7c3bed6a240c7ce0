package com.renrivel.renrivel.utils;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import o.e.a.Duration;
import o.e.a.Instant;
import o.e.a.LocalDateTime;
import o.e.a.LocalTime;
import o.e.a.ZoneId;
import o.e.a.v.DateTimeFormatter;
import o.e.a.v.DateTimeParseException;
import o.e.a.x.ChronoUnit;

import q.a.a;

import k.b0.c.Intrinsics;
import k.b0.c.StringCompanionObject;

public final class TimeUtilsKt {
    public static final String toIsoInstant(Date date) {
        Intrinsics.g(date, "date");
        String formatted = DateTimeFormatter.l.b(Instant.J(date.getTime()));
        Intrinsics.f(formatted, "ISO_INSTANT.format(Instant.ofEpochMilli(date.time))");
        return formatted;
    }

    /**
     * Offset is taken at the current moment, so daylight saving changes the result. A null id uses
     * the default zone, and an unknown id gives GMT. Example: -12600000 ms gives hh 3, mm 30,
     * "GMT-03:30".
     */
    public static final String formatGmtOffset(String timezoneId) {
        Date now = new Date();
        TimeZone tz = timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
        int offsetMs = tz.getOffset(now.getTime());
        // The sign is split off before the division so a negative half-hour offset keeps positive
        // minutes.
        boolean positive = offsetMs >= 0;
        int hh = Math.abs(offsetMs) / 3600000;
        int mm = (Math.abs(offsetMs) / 60000) % 60;
        StringCompanionObject stringCompanionObject = StringCompanionObject.a;
        String hours = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hh)}, 1));
        Intrinsics.f(hours, "java.lang.String.format(format, *args)");
        String minutes = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(mm)}, 1));
        Intrinsics.f(minutes, "java.lang.String.format(format, *args)");
        StringBuilder sb = new StringBuilder("GMT");
        sb.append(positive ? "+" : "-").append(hours).append(":").append(minutes);
        Intrinsics.f(sb, "StringBuilder(\"GMT\")\n            .append(if (positive) \"+\" else \"-\")\n            .append(hh)\n            .append(\":\")\n            .append(mm)");
        String result = sb.toString();
        Intrinsics.f(result, "sb.toString()");
        return result;
    }

    public static final String getTimeZoneDisplayName(String timezoneId) {
        Date curDate = new Date();
        TimeZone tz = timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
        // The daylight flag is chosen from the current date so the long name matches the season.
        String displayName = tz.getDisplayName(tz.inDaylightTime(curDate), 1);
        Intrinsics.f(displayName, "tz.getDisplayName(tz.inDaylightTime(curDate), TimeZone.LONG)");
        return displayName;
    }

    /**
     * A null argument or any parse or compare exception yields false rather than propagating.
     * Equal instants always count as close.
     */
    public static final boolean isCloseInTime(String first, String second) {
        if (first != null && second != null) {
            try {
                DateTimeFormatter dateTimeFormatter = DateTimeFormatter.l;
                Instant firstInstant = Instant.B(dateTimeFormatter.j(first));
                Instant secondInstant = Instant.B(dateTimeFormatter.j(second));
                return firstInstant.E(secondInstant) ? true : Intrinsics.c(firstInstant, secondInstant) ? true : Duration.g(firstInstant, secondInstant).j() <= 5;
            } catch (Exception e) {
                a.d(e, "Error while comparing instant string");
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing on a null or unparseable string. A parse error is logged
     * with the offending text.
     */
    public static final LocalDateTime parseZonedDateTime(String str) {
        LocalDateTime dateTime = null;
        try {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.l;
            Instant instant = Instant.B(dateTimeFormatter.j(str));
            dateTime = LocalDateTime.k0(instant, ZoneId.A());
        } catch (DateTimeParseException e) {
            a.d(e, Intrinsics.m("Error while parse instant, parsed string: ", e.a()));
        } catch (Exception e) {
            a.d(e, "Error while parse instant");
        }
        return dateTime;
    }

    /**
     * Returns null on any failure. The long duration is narrowed to int, so very large spans would
     * wrap.
     */
    public static final Integer secondsBetween(String instantString, LocalDateTime startTime) {
        Intrinsics.g(startTime, "startTime");
        try {
            Duration between = Duration.g(startTime, LocalDateTime.k0(Instant.B(DateTimeFormatter.l.j(instantString)), ZoneId.A()));
            return Integer.valueOf((int) between.j());
        } catch (DateTimeParseException e) {
            a.d(e, Intrinsics.m("Error while parse instant, parsed string: ", e.a()));
            return null;
        } catch (Exception e) {
            a.d(e, "Error while parse instant");
            return null;
        }
    }

    /**
     * Same contract as parseZonedDateTime, but with formatter k: null on failure, with the text
     * logged.
     */
    public static final LocalDateTime parseOffsetDateTime(String str) {
        LocalDateTime dateTime = null;
        try {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.k;
            Instant instant = Instant.B(dateTimeFormatter.j(str));
            dateTime = LocalDateTime.k0(instant, ZoneId.A());
        } catch (DateTimeParseException e) {
            a.d(e, Intrinsics.m("Error while parse offset datetime, parsed string: ", e.a()));
        } catch (Exception e) {
            a.d(e, "Error while parse offset datetime");
        }
        return dateTime;
    }

    public static final int getSecondOfDay(LocalTime localTime) {
        Intrinsics.g(localTime, "localTime");
        Duration between = Duration.g(LocalTime.g, localTime);
        return (int) between.j();
    }

    /**
     * Returns null if the conversion throws; the error is logged.
     */
    public static final String toInstantString(LocalDateTime localDateTime) {
        Intrinsics.g(localDateTime, "localDateTime");
        try {
            Instant instant = localDateTime.z(ZoneId.A()).H();
            Instant instantTime = instant.Y(ChronoUnit.SECONDS);
            return instantTime.toString();
        } catch (Exception e) {
            a.d(e, "Error while convert to instant string");
            return null;
        }
    }

    /**
     * The sign is not split off as in formatGmtOffset. Example: 330 gives hh 5, mm 30, "05:30".
     */
    public static final String formatOffsetMinutes(int offsetMinutes) {
        int hh = offsetMinutes / 60;
        int mm = offsetMinutes % 60;
        StringCompanionObject stringCompanionObject = StringCompanionObject.a;
        String hours = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hh)}, 1));
        Intrinsics.f(hours, "java.lang.String.format(format, *args)");
        String minutes = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(mm)}, 1));
        Intrinsics.f(minutes, "java.lang.String.format(format, *args)");
        return hours + ":" + minutes;
    }

    /**
     * The value is wrapped into one day first. Examples: 0 gives "12a", 3600 gives "1a", 43200
     * gives "12p", 46800 gives "1p".
     */
    public static final String formatHour12(int sec) {
        int hh = (sec % 86400) / 3600;
        String fmt = hh == 0 ? "%1da" : hh == 12 ? "%1dp" : hh > 12 ? "%1dp" : "%1da";
        int hour = hh == 0 ? 12 : hh > 12 ? hh - 12 : hh;
        String formatted = String.format(fmt, Arrays.copyOf(new Object[]{Integer.valueOf(hour)}, 1));
        Intrinsics.f(formatted, "java.lang.String.format(this, *args)");
        return formatted;
    }

    public static final LocalTime fromSecondOfDay(int sec) {
        // The modulo folds values of a day or more back into range, so 90000 becomes 3600 (01:00).
        LocalTime localTime = LocalTime.U(sec % 86400);
        Intrinsics.f(localTime, "ofSecondOfDay(sec.toLong())");
        return localTime;
    }

    /**
     * Example: 45296 gives hour 12, min 34, sec 56, "12:34:56 PM". 0 gives "12:00:00 AM".
     */
    public static final String formatTime12(int sec) {
        int secInDay = sec % 86400;
        int hour = secInDay / 3600;
        int min = (secInDay / 60) % 60;
        int second = secInDay % 60;
        // PM is the default, so the hour-12 and afternoon branches only adjust the hour.
        String amPm = "PM";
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
        String formatted = String.format(Intrinsics.m("%02d:%02d:%02d ", amPm), Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(second)}, 3));
        Intrinsics.f(formatted, "java.lang.String.format(this, *args)");
        return formatted;
    }
}
