/*
 * Request body that wraps patrol parameters under the patrol_params key, which Gson writes as a
 * nested object with speed and avoidance_distance. The outer form rejects a null PatrolParams at
 * construction. Both classes are immutable value types compared field by field.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * 数据表单
 * patrol_params
 */
public final class UpdateParamsForm {
    @SerializedName("patrol_params")
    private final PatrolParams patrolParams;

    public UpdateParamsForm(final PatrolParams patrolParams) {
        Intrinsics.checkNotNullParameter(patrolParams, "patrolParams");
        this.patrolParams = patrolParams;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateParamsForm)) {
            return false;
        } else {
            UpdateParamsForm other = (UpdateParamsForm)o;
            return Intrinsics.areEqual(this.patrolParams, other.patrolParams);
        }
    }

    public int hashCode() {
        // No null check is needed because the constructor rejected null.
        return this.patrolParams.hashCode();
    }

    public String toString() {
        return "UpdateParamsForm(patrolParams=" + this.patrolParams + ")";
    }

    /**
     * 巡逻
     */
    public static final class PatrolParams {
        @SerializedName("speed")

        private final double speed;
        @SerializedName("avoidance_distance")
        private final double avoidanceDistance;

        public PatrolParams(double speed, double avoidanceDistance) {
            this.speed = speed;
            this.avoidanceDistance = avoidanceDistance;
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof PatrolParams)) {
                return false;
            } else {
                PatrolParams other = (PatrolParams)o;
                // Both doubles are boxed before the comparison, so equality follows Double.equals:
                // NaN equals NaN, and 0.0 differs from -0.0, unlike with the == operator.
                if (!Intrinsics.areEqual((Object) this.speed, (Object) other.speed)) {
                    return false;
                } else if (!Intrinsics.areEqual((Object) this.avoidanceDistance, (Object) other.avoidanceDistance)) {
                    return false;
                }
                return true;
            }
        }

        public int hashCode() {
            // Double.hashCode agrees with the boxed equality above, so params that compare equal
            // also hash alike.
            return Double.hashCode(this.speed) * 31 + Double.hashCode(this.avoidanceDistance);
        }

        public String toString() {
            return "PatrolParams(speed=" + this.speed + ", avoidanceDistance=" + this.avoidanceDistance + ")";
        }
    }
}
