package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;

/**
 * 执行计划 服务器返回的json对应的实体
 */
public final class RoutineExecutionSchema {
    @SerializedName("routine_execution_id")
    private final String routineExecutionId;
    @SerializedName("routine")
    private final Routine routine;
    @SerializedName("priority")
    private final Integer priority;
    @SerializedName("start_at")
    private final String startAt;
    @SerializedName("state")
    private final String state;
    @SerializedName("next_action")
    private final String nextAction;

    public RoutineExecutionSchema(final String routineExecutionId, final Routine routine, final Integer priority,
                                  final String startAt, final String state, final String nextAction) {
        this.routineExecutionId = routineExecutionId;
        this.routine = routine;
        this.priority = priority;
        this.startAt = startAt;
        this.state = state;
        this.nextAction = nextAction;
    }

    public RoutineExecutionSchema(String routineExecutionId, Routine routine, Integer priority, String startAt,
                                  String state, String nextAction, int mask, DefaultConstructorMarker marker) {
        // Each mask bit nulls one argument in parameter order: 1 is id, 2 is routine, 4 is
        // priority, 8 is startAt, 0x10 is state and 0x20 is nextAction.
        this((mask & 1) != 0 ? null : routineExecutionId, (mask & 2) != 0 ? null : routine,
                (mask & 4) != 0 ? null : priority, (mask & 8) != 0 ? null : startAt,
                (mask & 0x10) != 0 ? null : state, (mask & 0x20) != 0 ? null : nextAction);
    }

    public RoutineExecutionSchema() {
        // 63 is 1+2+4+8+16+32, so it sets all six bits and every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Checks run in the order id, routine, priority, startAt, state, and the first missing field
     * is the one reported. startAt is parsed before state is checked, so bad timestamp text fails
     * even when state is also absent. nextAction may stay null, and a routine whose name is null
     * maps to an empty routine name.
     */
    public final RoutineExecution toDomain() {
        try {
            final String id = routineExecutionId;
            if (id == null) {
                throw new MissingFieldException("entity/RoutineExecution", "RoutineExecution.id");
            }
            final Routine routine = this.routine;
            if (routine == null) {
                throw new MissingFieldException("entity/RoutineExecution", "RoutineExecution.routine");
            }
            final Integer priority = this.priority;
            if (priority == null) {
                throw new MissingFieldException("entity/RoutineExecution", "RoutineExecution.priority");
            }
            final int p = priority.intValue();
            final String startAt = this.startAt;
            // An empty startAt counts as missing, so only a non-empty string ever reaches Instant.O.
            if (startAt == null || startAt.length() == 0) {
                throw new MissingFieldException("entity/RoutineExecution", "RoutineExecution.startAt");
            }
            // Instant.parse throws DateTimeParseException on text that is not an ISO instant. The
            // catch below passes that exception on unchanged, not as a MissingFieldException.
            final Instant startAtTime = Instant.parse(startAt);
            final String state = this.state;
            if (state == null) {
                throw new MissingFieldException("entity/RoutineExecution", "RoutineExecution.state");
            }
            final String name = routine.getName();
            final String routineName = name == null ? "" : name;
            final String nextAction = this.nextAction;
            // Throws if Instant.O returned null, before the domain object is built.
            Intrinsics.checkNotNullExpressionValue(startAtTime, "startAt");
            return new RoutineExecution(id, routineName, p, startAtTime, state, nextAction);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RoutineExecutionSchema)) {
            return false;
        } else {
            RoutineExecutionSchema other = (RoutineExecutionSchema) o;
            if (!Intrinsics.areEqual(this.routineExecutionId, other.routineExecutionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.routine, other.routine)) {
                return false;
            } else if (!Intrinsics.areEqual(this.priority, other.priority)) {
                return false;
            } else if (!Intrinsics.areEqual(this.startAt, other.startAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, other.state)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.nextAction, other.nextAction);
            }
        }
    }

    @Override
    public int hashCode() {
        String id = this.routineExecutionId;
        // Each field's hash (0 when null) is added to the running sum and the sum is multiplied by
        // 31 before the next field. nextAction is added last and is not multiplied.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        Routine routine = this.routine;
        result = (result + (routine == null ? 0 : routine.hashCode())) * 31;
        Integer priority = this.priority;
        result = (result + (priority == null ? 0 : priority.hashCode())) * 31;
        String startAt = this.startAt;
        result = (result + (startAt == null ? 0 : startAt.hashCode())) * 31;
        String state = this.state;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        String nextAction = this.nextAction;
        return result + (nextAction != null ? nextAction.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoutineExecutionSchema(id=" + this.routineExecutionId + ", routine=" + this.routine + ", priority="
                + this.priority + ", startAt=" + this.startAt + ", state=" + this.state + ", nextAction="
                + this.nextAction + ")";
    }

    // Rethrows any throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the very object it was given. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)"; the
        // method never actually returns.
        throw (T) thrown;
    }

    public static final class Routine {
        @SerializedName("name")
        private final String name;

        public Routine(final String name) {
            this.name = name;
        }

        public Routine(String name, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : name);
        }

        public Routine() {
            // Mask 1 nulls name, so the no-arg instance has no name.
            this(null, 1, null);
        }

        public final String getName() {
            return this.name;
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof RoutineExecutionSchema.Routine)) {
                return false;
            } else {
                Routine other = (Routine)o;
                return Intrinsics.areEqual(this.name, other.name);
            }
        }

        public int hashCode() {
            String name = this.name;
            return name == null ? 0 : name.hashCode();
        }

        public String toString() {
            return "Routine(name=" + this.name + ")";
        }
    }
}
