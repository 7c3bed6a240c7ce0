/*
 * Holds metadata for one lidar recording, mapped by Gson from the keys id, timestamp, duration and
 * sizeKb. All four fields are boxed and nullable. Getters expose the raw values, so callers must
 * handle null for any key the JSON omitted. The bitmask and no-arg constructors fill unspecified
 * fields with null, and equality, hashing and the string form cover all four fields.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LidarMeta {
    @SerializedName("id")
    private String lidarId;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("duration")
    private Long duration;
    @SerializedName("sizeKb")
    private Integer sizeKb;

    public LidarMeta(String lidarId, Long timestamp, Long duration, Integer sizeKb) {
        this.lidarId = lidarId;
        this.timestamp = timestamp;
        this.duration = duration;
        this.sizeKb = sizeKb;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getLidarId() {
        return this.lidarId;
    }

    public final Integer getSizeKb() {
        return this.sizeKb;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Bits 1, 2, 4 and 8 of i null out lidarId, timestamp, duration and sizeKb respectively. For
     * example, i=12 keeps the id and timestamp but drops duration and sizeKb.
     */
    public LidarMeta(String str, Long l, Long l2, Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : l, (i & 4) != 0 ? null : l2, (i & 8) != 0 ? null : num);
    }

    public LidarMeta() {
        // Mask 15 sets every bit, so the instance starts with all four fields null.
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LidarMeta)) {
            return false;
        }
        LidarMeta lidarMeta = (LidarMeta) other;
        if (!Intrinsics.areEqual(this.lidarId, lidarMeta.lidarId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, lidarMeta.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, lidarMeta.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizeKb, lidarMeta.sizeKb)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.lidarId;
        int i = 0;
        // Combines the fields in declaration order, multiplying by 31 between steps, with a null
        // field adding 0, so the hash agrees with equals.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Long l = this.timestamp;
        int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.duration;
        int hashCode3 = (hashCode2 + (l2 == null ? 0 : l2.hashCode())) * 31;
        Integer num = this.sizeKb;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        // The labels id and size differ from the field names, so log output will not match a
        // search for lidarId or sizeKb.
        return "LidarMeta(id=" + this.lidarId + ", timestamp=" + this.timestamp + ", duration=" + this.duration + ", size=" + this.sizeKb + ")";
    }
}
