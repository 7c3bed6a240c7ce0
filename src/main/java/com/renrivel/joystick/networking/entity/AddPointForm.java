/*
 * Request body that names a waypoint by id and says on which side of it a new point goes, sent by
 * Gson under the keys point_id and is_before. Both fields are nullable and final. equals, hashCode
 * and toString compare and print both fields by value, treating null as a value.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddPointForm {
    @SerializedName("point_id")
    private final Long pointId;
    @SerializedName("is_before")
    private final Boolean insertBefore;

    public AddPointForm(final Long pointId, final Boolean insertBefore) {
        this.pointId = pointId;
        this.insertBefore = insertBefore;
    }

    /**
     * Only bit 2 of mask is read: when set, insertBefore becomes null, while pointId is always
     * passed through. For example, new AddPointForm(7L, true, 2, null) yields pointId 7 and
     * insertBefore null.
     */
    public AddPointForm(Long pointId, Boolean insertBefore, int mask, DefaultConstructorMarker marker) {
        this(pointId, (mask & 2) != 0 ? null : insertBefore);
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AddPointForm)) {
            return false;
        } else {
            AddPointForm other = (AddPointForm)o;
            if (!Intrinsics.areEqual(this.pointId, other.pointId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.insertBefore, other.insertBefore);
            }
        }
    }

    public int hashCode() {
        Long pointId = this.pointId;
        int insertBeforeHash = 0;
        int pointIdHash = pointId == null ? 0 : pointId.hashCode();

        Boolean insertBefore = this.insertBefore;
        if (insertBefore != null) {
            insertBeforeHash = insertBefore.hashCode();
        }

        // A null field contributes 0, so a form with both fields null hashes to 0.
        return pointIdHash * 31 + insertBeforeHash;
    }

    public String toString() {
        return "AddPointForm(pointId=" + this.pointId + ", insertBefore=" + this.insertBefore + ")";
    }
}
