/*
 * Reads one routine execution from JSON and turns it into a RoutineEntry through toModel. The data
 * is an id, a start_at time string and a nested timestamps object holding started_at. id and
 * timestamps are required and checked in that order. The two time strings are optional and become
 * Instant values only when non-empty. Timestamps is its own value class with the same
 * mask-constructor pattern, and its equals and hashCode feed into the outer class's.
 */
package com.renrivel.renrivel.networking.robots;

import app.error.FieldRequiredException;
import app.core.model.robot.RoutineEntry;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;

public final class RoutineExecutionSchema {
    @SerializedName("id")
    private final String id;
    @SerializedName("start_at")
    private final String startAt;
    @SerializedName("timestamps")
    private final Timestamps timestamps;

    public RoutineExecutionSchema(
            String id,
            String startAt,
            Timestamps timestamps
    ) {
        this.id = id;
        this.startAt = startAt;
        this.timestamps = timestamps;
    }

    /**
     * Returns RoutineEntry(id, startAt, startedAt), where either time is null when its string is
     * null or empty. A timestamps object without started_at still passes; only a missing
     * timestamps object fails. Instant.parse errors are not caught, so malformed text escapes as
     * an unchecked DateTimeParseException, not FieldRequiredException.
     */
    public final RoutineEntry toModel() throws FieldRequiredException {
        String id = this.id;
        if (id == null) {
            throw new FieldRequiredException("robots/RoutineExecution", "RoutineExecution.id");
        }
        Timestamps timestamps = this.timestamps;
        if (timestamps == null) {
            throw new FieldRequiredException("robots/RoutineExecution", "RoutineExecution.timestamps");
        }

        // Empty or missing time strings are left unparsed
        Instant startAt = null;
        // Instant.parse accepts only ISO-8601 instant text, so a non-empty string in any other
        // form throws instead of yielding null.
        if (this.startAt != null && this.startAt.length() != 0) {
            startAt = Instant.parse(this.startAt);
        }

        Instant startedAt = null;
        // Reading the getter twice is consistent because the field is final and cannot change
        // between reads.
        if (timestamps.getStartedAt() != null && timestamps.getStartedAt().length() != 0) {
            startedAt = Instant.parse(timestamps.getStartedAt());
        }

        return new RoutineEntry(id, startAt, startedAt);
    }

    public static final class Timestamps {
        @SerializedName("started_at")
        private final String startedAt;

        public Timestamps(String startedAt) {
            this.startedAt = startedAt;
        }

        public final String getStartedAt() {
            return startedAt;
        }

        // Default-argument constructor: set bits in mask select parameters that fall back to null
        public Timestamps(String startedAt, int mask, DefaultConstructorMarker marker) {
            // Bit value 1 makes startedAt null.
            this((mask & 1) != 0 ? null : startedAt);
        }

        public Timestamps() {
            // Mask 1 leaves startedAt null, giving a Timestamps object that is present but empty,
            // which toModel accepts.
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Timestamps)) return false;
            Timestamps that = (Timestamps) other;
            if (!Intrinsics.areEqual(this.startedAt, that.startedAt)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return this.startedAt != null ? this.startedAt.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Timestamps(startedAt=" + this.startedAt + ")";
        }
    }

    // Default-argument constructor: set bits in mask select parameters that fall back to null
    public RoutineExecutionSchema(String id, String startAt, Timestamps timestamps, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : startAt,
                (mask & 4) != 0 ? null : timestamps);
    }

    public RoutineExecutionSchema() {
        // Mask 7 sets all three bits, so id, startAt and timestamps all start null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutineExecutionSchema)) return false;
        RoutineExecutionSchema that = (RoutineExecutionSchema) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.startAt, that.startAt)) return false;
        if (!Intrinsics.areEqual(this.timestamps, that.timestamps)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; timestamps contributes its own hash, so the nested started_at
        // value affects the outer hash.
        return ((
                (this.id != null ? this.id.hashCode() : 0) * 31
                        + (this.startAt != null ? this.startAt.hashCode() : 0)) * 31
                + (this.timestamps != null ? this.timestamps.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "RoutineExecutionSchema(id=" + this.id
                + ", startAt=" + this.startAt
                + ", timestamps=" + this.timestamps
                + ")";
    }
}
