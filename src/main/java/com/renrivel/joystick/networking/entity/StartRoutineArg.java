/*
 * Request body carrying one routine execution id under "routine_execution_id"; the final field has
 * no getter and drives equality, hash and text form.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StartRoutineArg {
    @SerializedName("routine_execution_id")
    private final String routineExecutionId;

    public StartRoutineArg(String routineExecutionId) {
        this.routineExecutionId = routineExecutionId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StartRoutineArg) {
                StartRoutineArg otherArg = (StartRoutineArg)other;
                if (Intrinsics.areEqual(this.routineExecutionId, otherArg.routineExecutionId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Needs a non-null id; a null one makes this throw NullPointerException even though equals
        // accepts it.
        return this.routineExecutionId.hashCode();
    }

    public String toString() {
        return "StartRoutineArg(routineExecutionId=" + this.routineExecutionId + ")";
    }
}
