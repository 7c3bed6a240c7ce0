/*
 * Holds the event overview statistics: five nullable counts for events, false alarms, true alarms,
 * auto-closed and pending alarms, each bound by Gson to the JSON key of the same name. Instances
 * are immutable, and StatsRepository.getEventOverview emits one after unwrapping the response. No
 * rule here links the counts, so they are not checked to add up to eventCount.
 */
package com.renrivel.renrivel.networking.stats;

import com.google.gson.annotations.SerializedName;

public final class EventOverview {

    @SerializedName("eventCount")
    private final Integer eventCount;

    @SerializedName("falseAlarmCount")
    private final Integer falseAlarmCount;

    @SerializedName("trueAlarmCount")
    private final Integer trueAlarmCount;

    @SerializedName("autoClosedCount")
    private final Integer autoClosedCount;

    @SerializedName("pendingAlarmCount")
    private final Integer pendingAlarmCount;

    public EventOverview(Integer eventCount, Integer falseAlarmCount, Integer trueAlarmCount, Integer autoClosedCount, Integer pendingAlarmCount) {
        this.eventCount = eventCount;
        this.falseAlarmCount = falseAlarmCount;
        this.trueAlarmCount = trueAlarmCount;
        this.autoClosedCount = autoClosedCount;
        this.pendingAlarmCount = pendingAlarmCount;
    }

    public final Integer getAutoClosedCount() {
        return autoClosedCount;
    }

    public final Integer getEventCount() {
        return eventCount;
    }

    public final Integer getFalseAlarmCount() {
        return falseAlarmCount;
    }

    public final Integer getPendingAlarmCount() {
        return pendingAlarmCount;
    }

    public final Integer getTrueAlarmCount() {
        return trueAlarmCount;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces that argument with null
    public EventOverview(Integer eventCount, Integer falseAlarmCount, Integer trueAlarmCount, Integer autoClosedCount,
            Integer pendingAlarmCount, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 0x10 map to the five arguments in declaration order. Mask 31 (binary
        // 11111) nulls every one, as the no-argument constructor uses, while mask 0x0A, for
        // example, nulls only falseAlarmCount and autoClosedCount.
        this((mask & 1) != 0 ? null : eventCount, (mask & 2) != 0 ? null : falseAlarmCount,
                (mask & 4) != 0 ? null : trueAlarmCount, (mask & 8) != 0 ? null : autoClosedCount,
                (mask & 0x10) != 0 ? null : pendingAlarmCount);
    }

    public EventOverview() {
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventOverview)) {
            return false;
        }
        EventOverview other = (EventOverview) o;
        // areEqual is null-safe: two null counts match, a null against a number does not, and
        // numbers compare by Integer.equals. The checks stop at the first field that differs.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(eventCount, other.eventCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(falseAlarmCount, other.falseAlarmCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(trueAlarmCount, other.trueAlarmCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(autoClosedCount, other.autoClosedCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pendingAlarmCount, other.pendingAlarmCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer eventCount = this.eventCount;
        // Each step multiplies the running value by 31 before the next field is added, and a null
        // adds 0. Counts 1, 0, 0, 0, 2 go 31, 961, 29791, 923521 and end at 923523; larger values
        // simply wrap on int overflow.
        int result = (eventCount == null ? 0 : eventCount.hashCode()) * 31;
        Integer falseAlarmCount = this.falseAlarmCount;
        int result1 = (result + (falseAlarmCount == null ? 0 : falseAlarmCount.hashCode())) * 31;
        Integer trueAlarmCount = this.trueAlarmCount;
        int result2 = (result1 + (trueAlarmCount == null ? 0 : trueAlarmCount.hashCode())) * 31;
        Integer autoClosedCount = this.autoClosedCount;
        int result3 = (result2 + (autoClosedCount == null ? 0 : autoClosedCount.hashCode())) * 31;
        Integer pendingAlarmCount = this.pendingAlarmCount;
        return result3 + (pendingAlarmCount != null ? pendingAlarmCount.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every count prints next to its key, and a null count prints as the word null.
        return "EventOverviewSchema(eventCount=" + eventCount + ", falseAlarmCount=" + falseAlarmCount
                + ", trueAlarmCount=" + trueAlarmCount + ", autoClosedCount=" + autoClosedCount
                + ", pendingAlarmCount=" + pendingAlarmCount + ")";
    }
}
