/*
 * Immutable value pair of two non-null Dates marking a video's start and end. It compares by both
 * dates and prints both in toString.
 */
package com.renrivel.renrivel.utils;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDatePair {
    private final Date startTime;
    private final Date endTime;

    public VideoDatePair(Date startTime, Date endTime) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        // The Date objects are stored as passed in; Date is mutable, so changes made through
        // either reference show up here.
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoDatePair)) {
            return false;
        }
        VideoDatePair videoDatePair = (VideoDatePair) other;
        if (!Intrinsics.areEqual(this.startTime, videoDatePair.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, videoDatePair.endTime)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.startTime.hashCode();
        // Combines the two hashes as 31*start + end, which stays consistent with equals because
        // both fields take part in each.
        return this.endTime.hashCode() +  (hashCode * 31);
    }

    public String toString() {
        return "VideoDatePair(startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}
