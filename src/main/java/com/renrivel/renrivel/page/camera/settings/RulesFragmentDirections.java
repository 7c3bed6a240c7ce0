/*
 * Builds the NavDirections used to leave the rules screen, either to a box edit screen keyed by
 * box ID or to a rules screen keyed by camera ID and robot ID. Each direction pairs a navigation
 * action ID with an argument bundle whose keys are what the target screen reads. Callers reach
 * them through the shared Actions instance in the static actions field. Equality and hashing
 * compare the carried arguments, so two directions with the same values count as equal.
 */
package com.renrivel.renrivel.page.camera.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RulesFragmentDirections {
    private static final class BoxEditDest implements NavDirections {
        private final String boxId;

        public BoxEditDest(String boxId) {
            this.boxId = boxId;
        }

        /**
         * The key "box_id" must match the argument name the box edit destination expects.
         */
        @Override
        public Bundle getArguments() {
            Bundle boxEditDest = new Bundle();
            boxEditDest.putString("box_id", boxId);
            return boxEditDest;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_box_edit_dest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BoxEditDest)) {
                return false;
            }
            // Null-safe comparison, so two directions that both carry a null box ID are equal.
            return Intrinsics.areEqual(boxId, ((BoxEditDest) other).boxId);
        }

        @Override
        public int hashCode() {
            return boxId.hashCode();
        }

        @Override
        public String toString() {
            return
                    "NavigateToBoxEditDest(" +
                            "boxId=" + boxId +
                            ")";
        }

    }

    private static final class RulesDest implements NavDirections {
        private final int cameraId;
        private final String robotId;

        public RulesDest(int cameraId, String robotId) {
            this.cameraId = cameraId;
            this.robotId = robotId;
        }

        // Default param constructor
        public RulesDest(int cameraId, String robotId, int mask, DefaultConstructorMarker dcMarker) {
            // Each set mask bit replaces its argument with the default: bit 0x1 gives camera ID 0
            // and bit 0x2 gives a null robot ID, so mask 3 yields (0, null) whatever was passed.
            this(((mask & 0x1) != 0 ? 0 : cameraId), ((mask & 0x2) != 0 ? null : robotId));
        }

        /**
         * Defaults match the rules screen's "no camera" value 0 and a missing robot ID.
         */
        public RulesDest() {
            this(0, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // A camera ID of 0 is still written, so the receiving screen always finds the key and
            // reads 0 as no camera.
            result.putInt("camera_id", this.cameraId);
            result.putString("robot_id", this.robotId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_rules_dest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RulesDest)) {
                return false;
            }
            if (cameraId != ((RulesDest) other).cameraId) {
                return false;
            }
            return Intrinsics.areEqual(robotId, ((RulesDest) other).robotId);
        }

        @Override
        public int hashCode() {
            int result = cameraId;
            // For example, camera ID 2 with a null robot ID hashes to 2 * 31 + 0 = 62.
            result = result * 31 + (robotId == null ? 0 : robotId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return
                    "NavigateToRulesDest(" +
                            "cameraId=" + cameraId +
                            ", robotId=" + robotId +
                            ")";
        }

    }

    /**
     * Has a private constructor, so the static actions field below is its only instance.
     */
    public static final class Actions {
        private Actions() {}

        public final NavDirections boxEditAction(String boxId) {
            return new BoxEditDest(boxId);
        }

        public final NavDirections rulesAction(int cameraId, String robotId) {
            return new RulesDest(cameraId, robotId);
        }

        // Default param method
        public static NavDirections rulesAction$default(Actions actionsInstance, int cameraId,
                                                        String robotId, int mask, Object dummy) {
            if ((mask & 0x1) != 0) {
                cameraId = 0;
            }
            if ((mask & 0x2) != 0) {
                robotId = null;
            }
            return actionsInstance.rulesAction(cameraId, robotId);
        }

    }

    public static final Actions actions = new Actions();

}
