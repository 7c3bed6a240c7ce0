/*
 * Request body that pairs a point id with a point, sent as "point_id" and "point". Both fields are
 * final and set once in the constructor. Equality compares the id numerically and the point with a
 * null-safe check.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MovePointForm {
    @SerializedName("point_id")
    private final long pointId;
    @SerializedName("point")
    private final WayPoint.Point point;

    public MovePointForm(long pointId, WayPoint.Point point) {
        this.pointId = pointId;
        this.point = point;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MovePointForm) {
                MovePointForm otherForm = (MovePointForm)other;
                if (this.pointId == otherForm.pointId && Intrinsics.areEqual(this.point, otherForm.point)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Long.hashCode folds the 64-bit id as (int)(id ^ (id >>> 32)); for pointId 7 the result
        // is 7 * 31 + point.hashCode(), so point must be non-null here.
        return Long.hashCode(this.pointId) * 31 + this.point.hashCode();
    }

    public String toString() {
        return "MovePointForm(pointId=" + this.pointId + ", point=" + this.point + ")";
    }
}
