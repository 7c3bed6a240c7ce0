/*
 * Request body that always carries a concrete true or false under
 * "routine_execution_schedule_enabled".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

public final class UpdateConfigArg {
    @SerializedName("routine_execution_schedule_enabled")
    private final boolean routineExecutionScheduleEnabled;

    public UpdateConfigArg(boolean routineExecutionScheduleEnabled) {
        this.routineExecutionScheduleEnabled = routineExecutionScheduleEnabled;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateConfigArg)) {
            return false;
        } else {
            UpdateConfigArg other = (UpdateConfigArg)o;
            return this.routineExecutionScheduleEnabled == other.routineExecutionScheduleEnabled;
        }
    }

    public int hashCode() {
        // True hashes to 1 and false to 0, consistent with equals on the single flag.
        return this.routineExecutionScheduleEnabled ? 1 : 0;
    }

    public String toString() {
        return "UpdateConfigArg(routineExecutionScheduleEnabled=" + this.routineExecutionScheduleEnabled + ")";
    }
}
