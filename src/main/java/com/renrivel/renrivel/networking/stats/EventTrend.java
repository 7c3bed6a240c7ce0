/*
 * Holds one point of the event trend series: a time string and a count, both nullable and filled
 * by Gson from the keys time and count. StatsRepository.getEventsTrend returns a list of these,
 * and the time text is kept exactly as received, without parsing.
 */
package com.renrivel.renrivel.networking.stats;

import com.google.gson.annotations.SerializedName;

public final class EventTrend {

    @SerializedName("time")
    private final String time;
    @SerializedName("count")
    private final Integer count;

    public EventTrend(String time, Integer count) {
        this.time = time;
        this.count = count;
    }

    public final Integer getCount() {
        return count;
    }

    public final String getTime() {
        return time;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces that argument with null
    public EventTrend(String time, Integer count, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 nulls time and bit 2 nulls count, so the no-argument constructor's mask of 3
        // starts both as null.
        this((mask & 1) != 0 ? null : time, (mask & 2) != 0 ? null : count);
    }

    public EventTrend() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventTrend)) {
            return false;
        }
        EventTrend other = (EventTrend) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(time, other.time)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(count, other.count)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String time = this.time;
        // With time null and count 4, the hash is 0*31 + 4 = 4.
        int result = (time == null ? 0 : time.hashCode()) * 31;
        Integer count = this.count;
        return result + (count != null ? count.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EventTrendSchema(time=" + time + ", count=" + count + ")";
    }

}
