/*
 * Holds the response to a robot diff: robots to update, read from the JSON key updates, and ids to
 * delete, read from deletes. The field names differ from the JSON keys, so only the annotations
 * decide which keys are read. Both lists may be null, and the getters return them as stored, so
 * callers see null, not an empty list, when a key is absent.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotDiffRet {
    @SerializedName("updates")
    private final List<RobotSchema> updated;

    @SerializedName("deletes")
    private final List<String> deleted;

    public RobotDiffRet(List<RobotSchema> updated, List<String> deleted) {
        this.updated = updated;
        this.deleted = deleted;
    }

    public final List<String> getDeleted() {
        return this.deleted;
    }

    public final List<RobotSchema> getUpdated() {
        return this.updated;
    }

    // Default-argument constructor: set bits in mask select parameters that fall back to null
    public RobotDiffRet(List updated, List deleted, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 makes updated null and bit value 2 makes deleted null.
        this((mask & 1) != 0 ? null : updated, (mask & 2) != 0 ? null : deleted);
    }

    public RobotDiffRet() {
        // Mask 3 leaves both lists null, which is distinct from an empty list.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotDiffRet)) return false;
        RobotDiffRet that = (RobotDiffRet) other;
        if (!Intrinsics.areEqual(this.updated, that.updated)) return false;
        if (!Intrinsics.areEqual(this.deleted, that.deleted)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null list counts as 0 while an empty list hashes to 1, so null and empty lists give
        // different hashes, matching equals, which also tells them apart.
        return (
                (this.updated != null ? this.updated.hashCode() : 0) * 31
                        + (this.deleted != null ? this.deleted.hashCode() : 0)
        );
    }

    @Override
    public String toString() {
        return "RobotDiffRet(updated=" + this.updated + ", deleted=" + this.deleted + ")";
    }
}
