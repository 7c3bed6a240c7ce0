/*
 * Patrol routine identified by id with a display name, converted from PatrolRoutineSchema by
 * Companion.fromSchema. Only the id is required: a missing id raises FieldRequiredException, while
 * a missing name becomes an empty string.
 */
package com.renrivel.renrivel.model.robots;

import com.renrivel.renrivel.networking.robots.PatrolRoutineSchema;

import app.error.FieldRequiredException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutine {
    public static final Companion Companion = new Companion(null);
    private final String id;
    private final String name;

    public PatrolRoutine(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PatrolRoutine)) {
            return false;
        }
        PatrolRoutine other2 = (PatrolRoutine) other;
        if (!Intrinsics.areEqual(this.id, other2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other2.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null by construction, so no null guards are needed.
        return (this.id.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "PatrolRoutine(id=" + this.id + ", name=" + this.name + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public static PatrolRoutine fromSchema(PatrolRoutineSchema patrolRoutineSchema) throws FieldRequiredException {
            String nameOrEmpty;
            Intrinsics.checkNotNullParameter(patrolRoutineSchema, "patrolRoutineSchema");
            String id = patrolRoutineSchema.getId();
            if (id != null) {
                String name = patrolRoutineSchema.getName();
                // A null name is replaced by "" instead of failing, so a schema without a name and
                // one with an empty name produce equal routines.
                if (name == null) {
                    nameOrEmpty = "";
                } else {
                    nameOrEmpty = name;
                }
                return new PatrolRoutine(id, nameOrEmpty);
            }
            // Reached only when the id is null; the name is never inspected on this path.
            throw new FieldRequiredException("robots/PatrolRoutine", "PatrolRoutine.id");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
