/*
 * Builds the NavDirections that lead from the robot settings screen to the cameras list or to the
 * rules screen. The Companion's factory methods wrap the arguments in small value objects. Each
 * object's getArguments puts its values into a Bundle under fixed keys, and getActionId names the
 * navigation action to run. rulesDestWithDefaults lets a caller pass a bit mask so that unset
 * parameters fall back to defaults before rulesDest is called. Both direction types compare equal
 * by their argument values.
 */
package com.renrivel.renrivel.page.robot.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotSettingsDirections {
    /**
     * Single shared instance through which callers reach the factory methods.
     */
    public static final RobotSettingsDirections.Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null robot id is kept and later written to the Bundle as null.
         */
        public final NavDirections camerasDest(String robotId) {
            return (NavDirections) (new NavigateToRobotCamerasDest(robotId));
        }

        public final NavDirections rulesDest(int cameraId, String robotId) {
            return (NavDirections) (new NavigateToRobotRulesDest(cameraId, robotId));
        }

        // Mask bit 1 defaults cameraId to 0, bit 2 defaults robotId to null.
        public static NavDirections rulesDestWithDefaults(Companion this_, int cameraId, String robotId, int mask, Object marker) {
            // Example: the settings screen passes mask 1 with cameraId 0 and a robot id, so
            // cameraId is forced to 0 and the id is kept. Mask 3 would yield rulesDest(0, null).
            // The marker argument is never read.
            if ((mask & 1) != 0) {
                cameraId = 0;
            }

            if ((mask & 2) != 0) {
                robotId = null;
            }

            return this_.rulesDest(cameraId, robotId);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class NavigateToRobotCamerasDest implements NavDirections {
        private final String robotId;

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Bundle accepts a null string, so a null id still produces a robot_id entry.
            result.putString("robot_id", this.robotId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_robot_cameras_dest;
        }

        public NavigateToRobotCamerasDest(String robotId) {
            super();
            this.robotId = robotId;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RobotSettingsDirections.NavigateToRobotCamerasDest)) {
                return false;
            } else {
                RobotSettingsDirections.NavigateToRobotCamerasDest that = (RobotSettingsDirections.NavigateToRobotCamerasDest) other;
                // Intrinsics.areEqual treats two null ids as equal, so two directions that both
                // lack an id are equal.
                return Intrinsics.areEqual(this.robotId, that.robotId);
            }
        }

        public int hashCode() {
            // Matches equals: a null id hashes to 0, the same value any other null-id direction
            // gets.
            return this.robotId == null ? 0 : this.robotId.hashCode();
        }

        public String toString() {
            return "NavigateToRobotCamerasDest(robotId=" + this.robotId + ")";
        }
    }

    private static final class NavigateToRobotRulesDest implements NavDirections {
        private final int cameraId;
        private final String robotId;

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The camera id is always written, so a defaulted 0 reaches the destination as 0
            // rather than being absent.
            result.putInt("camera_id", this.cameraId);
            result.putString("robot_id", this.robotId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_robot_rules_dest;
        }

        public NavigateToRobotRulesDest(int cameraId, String robotId) {
            super();
            this.cameraId = cameraId;
            this.robotId = robotId;
        }

        public NavigateToRobotRulesDest(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
            // Same mask rule as rulesDestWithDefaults: bit 1 replaces cameraId with 0 and bit 2
            // replaces robotId with null.
            this((mask & 1) != 0 ? 0 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        public NavigateToRobotRulesDest() {
            // Mask 3 sets both bits, so this builds the direction with cameraId 0 and a null
            // robotId.
            this(0, (String) null, 3, (DefaultConstructorMarker) null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RobotSettingsDirections.NavigateToRobotRulesDest)) {
                return false;
            } else {
                RobotSettingsDirections.NavigateToRobotRulesDest that = (RobotSettingsDirections.NavigateToRobotRulesDest) other;
                // Camera ids are compared first; the string comparison runs only when they match.
                if (this.cameraId != that.cameraId) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.robotId, that.robotId);
                }
            }
        }

        public int hashCode() {
            int result = this.cameraId;
            String id = this.robotId;
            // Example: cameraId 5 with a null id gives 5 * 31 + 0 = 155. Directions that are equal
            // by equals always get the same hash.
            result = result * 31 + (id == null ? 0 : id.hashCode());
            return result;
        }

        public String toString() {
            return "NavigateToRobotRulesDest(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ")";
        }
    }
}
