/*
 * Holds the single navigation argument of the routine edit screen, an optional routineId, and
 * compares, hashes and prints by that value alone. Companion.fromBundle reads it from a Bundle
 * under the key "routine_id", and the static fromBundle only forwards there.
 */
package com.renrivel.joystick.screens.routineedit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class RoutineEditFragmentArgs implements NavArgs {
    public static final Companion companion = new Companion(null);
    private final String routineId;

    public RoutineEditFragmentArgs(String routineId) {
        this.routineId = routineId;
    }

    public final String getRoutineId() {
        return this.routineId;
    }

    /**
     * Bit 1 of mask selects the default. The no-argument constructor passes mask 1, so routineId
     * becomes null whatever is passed.
     */
    public RoutineEditFragmentArgs(String routineId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(((mask & 1) != 0) ? null : routineId);
    }

    public RoutineEditFragmentArgs() {
        this(null, 1, null);
    }

    public final static RoutineEditFragmentArgs fromBundle(Bundle bundle) {
        return RoutineEditFragmentArgs.companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object peerObject) {
        if (this == peerObject) {
            return true;
        } else if (!(peerObject instanceof RoutineEditFragmentArgs)) {
            return false;
        } else {
            RoutineEditFragmentArgs other = (RoutineEditFragmentArgs)peerObject;
            return !Intrinsics.areEqual(this.routineId, other.routineId) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.routineId;
        // A null routineId hashes to 0, matching equals, which treats two null ids as equal.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "RoutineEditFragmentArgs(routineId=" + this.routineId + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public final RoutineEditFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read from the bundle.
            bundle.setClassLoader(RoutineEditFragmentArgs.class.getClassLoader());
            // An absent key gives null, the same as the default constructor.
            String routineId = bundle.containsKey("routine_id") ? bundle.getString("routine_id") : null;
            return new RoutineEditFragmentArgs(routineId);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
