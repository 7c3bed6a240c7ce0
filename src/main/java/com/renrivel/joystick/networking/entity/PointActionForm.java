/*
 * Request body that names an action for a waypoint, sent by Gson as point_id, action and
 * action_id. pointId is a primitive long and action must be non-null, which the constructor
 * checks, so only actionId may be null. Equality and hashing use all three fields.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointActionForm {
    @SerializedName("point_id")
    private final long pointId;
    @SerializedName("action")
    private final WayPoint.Action action;
    @SerializedName("action_id")
    private final Long actionId;

    public PointActionForm(long pointId, WayPoint.Action action, Long actionId) {
        // Throws before any field is set if action is null, which is why hashCode can call
        // action.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(action, "action");
        this.pointId = pointId;
        this.action = action;
        this.actionId = actionId;
    }

    public PointActionForm(long pointId, WayPoint.Action action, Long actionId, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 of mask is read: when it is set, actionId becomes null whatever was passed.
        // Mask 4 therefore gives actionId null.
        this(pointId, action, (mask & 4) != 0 ? null : actionId);
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PointActionForm)) {
            return false;
        } else {
            PointActionForm other = (PointActionForm)o;
            if (this.pointId != other.pointId) {
                return false;
            } else if (!Intrinsics.areEqual(this.action, other.action)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.actionId, other.actionId);
            }
        }
    }

    public int hashCode() {
        int pointIdHash = Long.hashCode(this.pointId);
        int actionHash = this.action.hashCode();
        Long actionId = this.actionId;
        int actionIdHash = actionId == null ? 0 : actionId.hashCode();

        // Folds pointId, then action, then actionId with multiplier 31, and a null actionId adds
        // 0.
        return ((actionHash + pointIdHash * 31) * 31 + actionIdHash);
    }

    public String toString() {
        return "PointActionForm(pointId=" + this.pointId + ", action=" + this.action + ", actionId=" + this.actionId + ")";
    }
}
