/*
 * Configuration payload with one nullable Boolean under "routine_execution_schedule_enabled".
 * Unlike UpdateConfigArg, the value can be absent as well as true or false, and the default
 * constructors leave it null.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateConfig {
    @SerializedName("routine_execution_schedule_enabled")
    private Boolean routineExecutionScheduleEnabled;

    public UpdateConfig(Boolean routineExecutionScheduleEnabled) {
        this.routineExecutionScheduleEnabled = routineExecutionScheduleEnabled;
    }

    public final Boolean getRoutineExecutionScheduleEnabled() {
        return this.routineExecutionScheduleEnabled;
    }

    // Default-argument constructor: a set bit in the mask selects the default value
    public UpdateConfig(Boolean routineExecutionScheduleEnabled, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask replaces the argument with null; mask 0 keeps the argument.
        this((mask & 1) != 0 ? null : routineExecutionScheduleEnabled);
    }

    public UpdateConfig() {
        // Passes mask 1, so the value starts as null.
        this((Boolean)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateConfig)) {
            return false;
        } else {
            UpdateConfig other = (UpdateConfig)o;
            return Intrinsics.areEqual(this.routineExecutionScheduleEnabled, other.routineExecutionScheduleEnabled);
        }
    }

    public int hashCode() {
        // A null setting hashes to 0; otherwise the result is Boolean's own hash of the value.
        return this.routineExecutionScheduleEnabled == null ? 0 : this.routineExecutionScheduleEnabled.hashCode();
    }

    public String toString() {
        return "UpdateConfig(routineExecutionScheduleEnabled=" + this.routineExecutionScheduleEnabled + ")";
    }
}
