/*
 * Request body that names the routine execution to resume, under the JSON key
 * "routine_execution_id".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeRoutineArg {
    @SerializedName("routine_execution_id")
    private final String routineExecutionId;

    public ResumeRoutineArg(String routineExecutionId) {
        // Rejects null at construction, so equals and hashCode never see a missing id.
        Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
        this.routineExecutionId = routineExecutionId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResumeRoutineArg)) {
            return false;
        } else {
            ResumeRoutineArg other = (ResumeRoutineArg)o;
            // Two arguments are equal when their execution ids are equal strings.
            return Intrinsics.areEqual(this.routineExecutionId, other.routineExecutionId);
        }
    }

    public int hashCode() {
        return this.routineExecutionId.hashCode();
    }

    public String toString() {
        return "ResumeRoutineArg(routineExecutionId=" + this.routineExecutionId + ")";
    }
}
