/*
 * One point of an event trend series, a time label with an event count, converted from the
 * networking EventTrend schema. Both values must be present; otherwise a RequestException tagged
 * "events/trend" is thrown through sneakyThrow.
 */
package com.renrivel.renrivel.temperature;

import app.error.RequestException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventTrend {
    public static final Companion Companion = new Companion(null);
    private final int count;
    private final String time;

    public EventTrend(String time, int count) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.time = time;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventTrend)) {
            return false;
        }
        EventTrend other2 = (EventTrend) other;
        if (!Intrinsics.areEqual(this.time, other2.time)) {
            return false;
        }
        if (this.count != other2.count) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: time "t" (116) with count 5 hashes to 116*31+5 = 3601.
        return (this.time.hashCode() * 31) + this.count;
    }

    @Override
    public String toString() {
        return "EventTrend(time=" + this.time + ", count=" + this.count + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final EventTrend fromEventTrendSchema(com.renrivel.renrivel.networking.stats.EventTrend eventTrendSchema) {
            Intrinsics.checkNotNullParameter(eventTrendSchema, "eventTrendSchema");
            String time = eventTrendSchema.getTime();
            Integer count = eventTrendSchema.getCount();
            // Either missing value fails the point, and the caller's whole series fails with it.
            if (time == null || count == null) {
                throw sneakyThrow(new RequestException("events/trend", "time and count cannot be null."));
            }
            // The count is unboxed here and is known to be non-null after the check above.
            return new EventTrend(time, count);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
