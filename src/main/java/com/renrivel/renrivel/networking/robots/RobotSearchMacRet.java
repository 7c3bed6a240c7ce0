/*
 * Holds the result of a MAC search: a list of RobotSchema.MacParams.DetectMac entries from
 * found_macs and a time string from updated_at. Both may be null. The fields are not final, and
 * only foundMacs has a getter here; updatedAt is read only by equals, hashCode and toString.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotSearchMacRet {
    @SerializedName("found_macs")
    private List<RobotSchema.MacParams.DetectMac> foundMacs;

    @SerializedName("updated_at")
    private String updatedAt;

    public RobotSearchMacRet(
            List<RobotSchema.MacParams.DetectMac> foundMacs,
            String updatedAt
    ) {
        this.foundMacs = foundMacs;
        this.updatedAt = updatedAt;
    }

    public final List<RobotSchema.MacParams.DetectMac> getFoundMacs() {
        return this.foundMacs;
    }

    // Default-argument constructor: set bits in mask select parameters that fall back to null
    public RobotSearchMacRet(List foundMacs, String updatedAt, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 makes foundMacs null and bit value 2 makes updatedAt null.
        this((mask & 1) != 0 ? null : foundMacs, (mask & 2) != 0 ? null : updatedAt);
    }

    public RobotSearchMacRet() {
        // Mask 3 sets both bits, so the no-argument form starts with both fields null.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotSearchMacRet)) return false;
        RobotSearchMacRet that = (RobotSearchMacRet) other;
        if (!Intrinsics.areEqual(this.foundMacs, that.foundMacs)) return false;
        if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0 in the multiply-by-31 chain, keeping the hash consistent with
        // the null-aware equals.
        return (
                (this.foundMacs != null ? this.foundMacs.hashCode() : 0) * 31
                + (this.updatedAt != null ? this.updatedAt.hashCode() : 0)
        );
    }

    @Override
    public String toString() {
        return "RobotSearchMacRet(foundMacs=" + this.foundMacs + ", updatedAt=" + this.updatedAt + ")";
    }
}
