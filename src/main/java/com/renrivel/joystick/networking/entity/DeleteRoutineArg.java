/*
 * Request body that carries a single routine id, serialized under the JSON key "routine_id".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteRoutineArg {
    @SerializedName("routine_id")
    private final String routineId;

    public DeleteRoutineArg(String routineId) {
        // Rejects a null id at construction, which is why hashCode can call routineId.hashCode()
        // with no null guard.
        Intrinsics.checkNotNullParameter(routineId, "routineId");
        this.routineId = routineId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeleteRoutineArg)) {
            return false;
        } else {
            DeleteRoutineArg other = (DeleteRoutineArg)o;
            // Two arguments are equal exactly when their routine id strings are equal.
            return Intrinsics.areEqual(this.routineId, other.routineId);
        }
    }

    public int hashCode() {
        return this.routineId.hashCode();
    }

    public String toString() {
        return "DeleteRoutineArg(routineId=" + this.routineId + ")";
    }
}
