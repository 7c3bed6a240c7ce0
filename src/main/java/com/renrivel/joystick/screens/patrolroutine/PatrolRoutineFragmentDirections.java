/*
 * Builds the navigation action from the patrol routine list screen to the routine edit screen.
 * Companion.actionToRoutineEdit wraps a routine id in a ToRoutineEditAction. The navigation
 * component then reads that action's id and its argument bundle. Two actions are equal when their
 * ids match, including when both are null.
 */
package com.renrivel.joystick.screens.patrolroutine;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.joystick.JoystickIdRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineFragmentDirections {
    public static final PatrolRoutineFragmentDirections.Companion Companion = new PatrolRoutineFragmentDirections.Companion((DefaultConstructorMarker)null);

    /**
     * Value-like NavDirections: equals, hashCode and toString all depend only on routineId, which
     * may be null.
     */
    private static final class ToRoutineEditAction implements NavDirections {
        private final String routineId;

        @Override
        public String toString() {
            return "JoystickActionJoystickPatrolroutinesfragmentToJoystickRoutineeditfragment(routineId=" + this.routineId + ")";
        }

        @Override
        public int hashCode() {
            String id = this.routineId;
            // A null id hashes to 0, which agrees with equals treating two null ids as equal.
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof com.renrivel.joystick.screens.patrolroutine.PatrolRoutineFragmentDirections.ToRoutineEditAction) {
                    com.renrivel.joystick.screens.patrolroutine.PatrolRoutineFragmentDirections.ToRoutineEditAction action = (com.renrivel.joystick.screens.patrolroutine.PatrolRoutineFragmentDirections.ToRoutineEditAction)other;
                    if (Intrinsics.areEqual(this.routineId, action.routineId)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ToRoutineEditAction(String routineId) {
            this.routineId = routineId;
        }

        /**
         * Bit 1 of mask marks routineId as omitted, so the id becomes null. For example, mask 1
         * with "r1" still gives a null id, while mask 0 keeps "r1".
         */
        public ToRoutineEditAction(String routineId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? (String)null : routineId);
        }

        public ToRoutineEditAction() {
            this(null, 1, null);
        }

        @Override
        public int getActionId() {
            return JoystickIdRes.joystick_action_joystick_patrolroutinesfragment_to_joystick_routineeditfragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // putString runs even when the id is null, so the "routine_id" key is present in every
            // bundle built here.
            bundle.putString("routine_id", this.routineId);
            return bundle;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Entry point for callers. A null routineId gives an action whose bundle maps "routine_id"
         * to null.
         */
        public final NavDirections actionToRoutineEdit(String routineId) {
            return (NavDirections)(new PatrolRoutineFragmentDirections.ToRoutineEditAction(routineId));
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
