/*
 * Carries a patrol routine's id and name, read from the JSON keys id and name; both may be null,
 * and the getters return them as stored with no validation or conversion step.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineSchema {
    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    public PatrolRoutineSchema(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    // Default-argument constructor: set bits in mask select parameters that fall back to null
    public PatrolRoutineSchema(String id, String name, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 makes id null and bit value 2 makes name null; the marker argument is never
        // read.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name);
    }

    public PatrolRoutineSchema() {
        // Mask 3 sets both bits, so the no-argument form leaves id and name null.
        this(null, null,3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PatrolRoutineSchema)) return false;
        PatrolRoutineSchema that = (PatrolRoutineSchema) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so an instance with both fields null hashes to 0.
        return ((this.id != null ? this.id.hashCode() : 0) * 31 + (this.name != null ? this.name.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "PatrolRoutineSchema(id=" + this.id + ", name=" + this.name + ")";
    }
}
