/*
 * Holds one execution of a routine: an id, a routine name, an integer priority, a start instant, a
 * state string and an optional next action. All fields are final and set only through the
 * constructor, so each instance is an immutable value read through getters. Equality compares
 * every field, and hashing combines them in declaration order.
 */
package com.renrivel.joystick.networking.entity;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;

public final class RoutineExecution {
    private final String executionId;
    private final String routineName;
    private final int priority;
    /**
     * Uses the ThreeTen backport Instant, so the start time is a point on the UTC timeline with no
     * time zone attached.
     */
    private final Instant startAt;
    private final String state;
    private final String nextAction;

    /**
     * The id parameter is stored in executionId, which getExecutionId returns.
     */
    public RoutineExecution(String id, String routineName, int priority, Instant startAt, String state, String nextAction) {
        this.executionId = id;
        this.routineName = routineName;
        this.priority = priority;
        this.startAt = startAt;
        this.state = state;
        this.nextAction = nextAction;
    }

    public final String getExecutionId() {
        return this.executionId;
    }

    public final String getNextAction() {
        return this.nextAction;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getRoutineName() {
        return this.routineName;
    }

    public final Instant getStartAt() {
        return this.startAt;
    }

    public final String getState() {
        return this.state;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutineExecution)) {
            return false;
        }
        RoutineExecution routineExecution = (RoutineExecution) other;
        if (!Intrinsics.areEqual(this.executionId, routineExecution.executionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routineName, routineExecution.routineName)) {
            return false;
        }
        // Priority is a primitive int, so it is compared with != rather than a null-aware check.
        if (this.priority != routineExecution.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startAt, routineExecution.startAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, routineExecution.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextAction, routineExecution.nextAction)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Calls hashCode directly on executionId, routineName, startAt and state, so those four
        // must be non-null. Only nextAction has a null guard and adds 0 when absent. The priority
        // is added as its own int value.
        int hashCode = ((((((((this.executionId.hashCode() * 31) + this.routineName.hashCode()) * 31) + this.priority) * 31) + this.startAt.hashCode()) * 31) + this.state.hashCode()) * 31;
        String str = this.nextAction;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "RoutineExecution(id=" + this.executionId + ", routineName=" + this.routineName + ", priority=" + this.priority + ", startAt=" + this.startAt + ", state=" + this.state + ", nextAction=" + this.nextAction + ")";
    }
}
