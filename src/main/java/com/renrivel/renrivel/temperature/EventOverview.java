/*
 * Six alarm-event counters for a stats overview, built from the networking EventOverview schema by
 * Companion.fromEventOverviewSchema. Five counts come directly from the schema and must all be
 * present. The resolved count is derived as the sum of false-alarm, true-alarm and auto-closed
 * counts. Only the total, pending and resolved counts have getters.
 */
package com.renrivel.renrivel.temperature;

import app.error.RequestException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventOverview {
    public static final Companion Companion = new Companion(null);
    private final int autoClosedCount;
    private final int falseAlarmCount;
    private final int pendingCount;
    private final int resolvedCount;
    private final int totalCount;
    private final int trueAlarmCount;

    public EventOverview(int totalCount, int falseAlarmCount, int trueAlarmCount, int autoClosedCount, int pendingCount, int resolvedCount) {
        this.totalCount = totalCount;
        this.falseAlarmCount = falseAlarmCount;
        this.trueAlarmCount = trueAlarmCount;
        this.autoClosedCount = autoClosedCount;
        this.pendingCount = pendingCount;
        this.resolvedCount = resolvedCount;
    }

    public final int getPendingCount() {
        return this.pendingCount;
    }

    public final int getResolvedCount() {
        return this.resolvedCount;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventOverview)) {
            return false;
        }
        EventOverview other2 = (EventOverview) other;
        if (this.totalCount != other2.totalCount) {
            return false;
        }
        if (this.falseAlarmCount != other2.falseAlarmCount) {
            return false;
        }
        if (this.trueAlarmCount != other2.trueAlarmCount) {
            return false;
        }
        if (this.autoClosedCount != other2.autoClosedCount) {
            return false;
        }
        if (this.pendingCount != other2.pendingCount) {
            return false;
        }
        if (this.resolvedCount != other2.resolvedCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six counters in declaration order with the multiplier 31, so swapping two
        // counts changes the hash; int overflow simply wraps.
        return (((((((((this.totalCount * 31) + this.falseAlarmCount) * 31) + this.trueAlarmCount) * 31) + this.autoClosedCount) * 31) + this.pendingCount) * 31) + this.resolvedCount;
    }

    @Override
    public String toString() {
        return "EventOverview(totalCount=" + this.totalCount + ", falseAlarmCount=" + this.falseAlarmCount + ", trueAlarmCount=" + this.trueAlarmCount + ", autoClosedCount=" + this.autoClosedCount + ", pendingCount=" + this.pendingCount + ", resolvedCount=" + this.resolvedCount + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final EventOverview fromEventOverviewSchema(com.renrivel.renrivel.networking.stats.EventOverview schema) {
            Intrinsics.checkNotNullParameter(schema, "schema");
            // The schema's event count becomes totalCount, and the pending alarm count becomes
            // pendingCount.
            Integer totalCount = schema.getEventCount();
            Integer falseAlarmCount = schema.getFalseAlarmCount();
            Integer trueAlarmCount = schema.getTrueAlarmCount();
            Integer autoClosedCount = schema.getAutoClosedCount();
            Integer pendingCount = schema.getPendingAlarmCount();
            // Any one missing count fails the whole conversion with a RequestException tagged
            // "stat/overview", thrown undeclared through sneakyThrow.
            if (totalCount == null || falseAlarmCount == null || trueAlarmCount == null || autoClosedCount == null || pendingCount == null) {
                throw sneakyThrow(new RequestException("stat/overview", "invalid response."));
            }
            int totalCount2 = totalCount;
            // resolvedCount = false + true + auto-closed; e.g. 3, 4 and 2 give 9. Pending is
            // excluded, and totalCount is not checked against these sums.
            return new EventOverview(totalCount2, falseAlarmCount, trueAlarmCount, autoClosedCount, pendingCount, falseAlarmCount.intValue() + trueAlarmCount.intValue() + autoClosedCount.intValue());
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
