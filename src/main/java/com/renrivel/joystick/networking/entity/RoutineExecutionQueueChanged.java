/*
 * Wraps the list of routine executions that Gson reads from the key queue. The list may be null
 * when the key is missing. Equality and hashing delegate to the list, so two instances match only
 * when their entries match in the same order.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoutineExecutionQueueChanged {
    @SerializedName("queue")
    private final List<RoutineExecutionSchema> queue;

    public RoutineExecutionQueueChanged(List<RoutineExecutionSchema> queue) {
        this.queue = queue;
    }

    public final List<RoutineExecutionSchema> getQueue() {
        return this.queue;
    }

    /**
     * Bit 1 of i replaces the list with null; the no-arg constructor passes 1, so it starts
     * without a queue.
     */
    public RoutineExecutionQueueChanged(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : list);
    }

    public RoutineExecutionQueueChanged() {
        this(null, 1, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutineExecutionQueueChanged)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queue, ((RoutineExecutionQueueChanged) other).queue)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<RoutineExecutionSchema> list = this.queue;
        return list == null ? 0 : list.hashCode();
    }

    public String toString() {
        // Prints the field under the label routineExecutionQueue rather than queue.
        return "RoutineExecutionQueueChanged(routineExecutionQueue=" + this.queue + ")";
    }
}
