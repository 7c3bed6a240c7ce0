/*
 * Request body that names one routine execution, serialized under "routine_execution_id".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveRoutineExecutionArg {
    @SerializedName("routine_execution_id")
    private final String routineExecutionId;

    public RemoveRoutineExecutionArg(String routineExecutionId) {
        // A null id fails here, so the id is always present when hashCode and equals use it.
        Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
        this.routineExecutionId = routineExecutionId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RemoveRoutineExecutionArg)) {
            return false;
        } else {
            RemoveRoutineExecutionArg other = (RemoveRoutineExecutionArg)o;
            // Equality depends only on the execution id string.
            return Intrinsics.areEqual(this.routineExecutionId, other.routineExecutionId);
        }
    }

    public int hashCode() {
        // Safe to call without a null check because the constructor has already rejected null.
        return this.routineExecutionId.hashCode();
    }

    public String toString() {
        return "RemoveRoutineExecutionArg(routineExecutionId=" + this.routineExecutionId + ")";
    }
}
