/*
 * Builds the NavDirections objects for the navigation actions that leave the devices screen. Each
 * private nested class pairs one fixed action id with its arguments, packed into a fresh Bundle
 * under fixed keys, and compares by value so that two directions with equal arguments are equal
 * and hash alike. Callers get them through the Companion singleton or through the two static
 * shortcuts that forward to it. The $default helpers and the mask constructors fill in fallback
 * values: -1 for the camera id, null for the robot id and true for select_a_box, whenever the
 * matching mask bit is set.
 */
package com.renrivel.renrivel.page.main.devices;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DevicesFragmentDirections {

    /**
     * The single shared Companion, built through the public constructor that takes the unused
     * marker.
     */
    public static final DevicesFragmentDirections.Companion Companion = new DevicesFragmentDirections.Companion((DefaultConstructorMarker) null);

    /**
     * Forwards to the Companion, so the static and Companion routes return equal directions.
     */
    public static NavDirections navigateToCameraDetail(int cameraId) {
        return Companion.navigateToCameraDetail(cameraId);
    }

    public static NavDirections navigateToBoxes(boolean selectABox) {
        return Companion.navigateToBoxes(selectABox);
    }

    /**
     * Direction to the events screen; its camera id may be -1 and its robot id null.
     */
    private static final class NavigateToEventsDest implements NavDirections {

        private final int cameraId;
        private final String robotId;

        public NavigateToEventsDest(int cameraId, String robotId) {
            this.cameraId = cameraId;
            this.robotId = robotId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes a caller makes to it never reach
            // this object.
            android.os.Bundle result = new android.os.Bundle();
            result.putInt("camera_id", this.cameraId);
            // robot_id is stored even when null, so the key is always present in the Bundle.
            result.putString("robot_id", this.robotId);
            return result;
        }

        /**
         * Mask bit 1 replaces cameraId with -1 and bit 2 replaces robotId with null; for example,
         * mask 2 with (5, "r1") yields cameraId 5 and robotId null.
         */
        public NavigateToEventsDest(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        public NavigateToEventsDest() {
            // Mask 3 sets both bits, so the 0 and the null passed here are discarded and the
            // result is cameraId -1 with robotId null.
            this(0, (String) null, 3, (DefaultConstructorMarker) null);
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_events_dest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateToEventsDest)) {
                return false;
            } else {
                NavigateToEventsDest that = (NavigateToEventsDest) other;
                if (this.cameraId != that.cameraId) {
                    return false;
                } else {
                    // Intrinsics.areEqual treats two null robot ids as equal, so two events
                    // directions with no robot id and the same camera id compare equal.
                    return Intrinsics.areEqual(this.robotId, that.robotId);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.cameraId;
            String id = this.robotId;
            // Combines both fields the same way equals compares them; for example, cameraId 5 with
            // a null robotId gives 5 * 31 + 0 = 155.
            result = result * 31 + (id != null ? id.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToEventsDest(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ")";
        }
    }

    /**
     * Direction to a camera's detail screen, carrying only the camera id.
     */
    private static final class NavigateToCameraDetail implements NavDirections {

        private final int cameraId;

        public NavigateToCameraDetail(int cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public Bundle getArguments() {
            android.os.Bundle result = new android.os.Bundle();
            result.putInt("camera_id", this.cameraId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_camera_detail;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateToCameraDetail)) {
                return false;
            } else {
                NavigateToCameraDetail that = (NavigateToCameraDetail) other;
                return this.cameraId == that.cameraId;
            }
        }

        @Override
        public int hashCode() {
            // The id itself serves as the hash, which agrees with equals because equal ids give
            // equal hashes.
            return this.cameraId;
        }

        @Override
        public String toString() {
            return "NavigateToCameraDetail(cameraId=" + this.cameraId + ")";
        }
    }

    /**
     * Direction to the boxes screen; select_a_box is the only argument.
     */
    private static final class NavigateToBoxesDest implements NavDirections {

        private final boolean selectABox;

        public NavigateToBoxesDest(boolean selectABox) {
            this.selectABox = selectABox;
        }

        @Override
        public Bundle getArguments() {
            android.os.Bundle result = new android.os.Bundle();
            result.putBoolean("select_a_box", this.selectABox);
            return result;
        }

        public NavigateToBoxesDest(boolean selectABox, int mask, DefaultConstructorMarker marker) {
            // Mask bit 1 forces selectABox to true whatever value was passed.
            this((mask & 1) != 0 ? true : selectABox);
        }

        public NavigateToBoxesDest() {
            // Mask 1 discards the false passed here, so the no-argument direction selects a box
            // (true).
            this(false, 1, (DefaultConstructorMarker) null);
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_boxes_dest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateToBoxesDest)) {
                return false;
            } else {
                NavigateToBoxesDest that = (NavigateToBoxesDest) other;
                return this.selectABox == that.selectABox;
            }
        }

        @Override
        public int hashCode() {
            // Reduces the flag to 1 for true and 0 for false, so the two possible values hash
            // differently and equal directions hash alike.
            boolean value = this.selectABox;
            if (this.selectABox) {
                value = true;
            }

            byte hash;
            if (value) {
                hash = 1;
            } else {
                hash = 0;
            }

            return hash;
        }

        @Override
        public String toString() {
            return "NavigateToBoxesDest(selectABox=" + this.selectABox + ")";
        }
    }

    /**
     * Direction to a robot's detail screen; unlike the events direction, the robot id here may
     * never be null.
     */
    private static final class NavigateToRobotDetail implements NavDirections {

        private final String robotId;

        public NavigateToRobotDetail(String robotId) {
            // Rejecting null here lets hashCode call robotId.hashCode() without a null guard.
            Intrinsics.checkNotNullParameter(robotId, "robotId");
            this.robotId = robotId;
        }

        @Override
        public Bundle getArguments() {
            android.os.Bundle result = new android.os.Bundle();
            result.putString("robot_id", this.robotId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_robot_detail;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateToRobotDetail)) {
                return false;
            } else {
                NavigateToRobotDetail that = (NavigateToRobotDetail) other;
                return Intrinsics.areEqual(this.robotId, that.robotId);
            }
        }

        @Override
        public int hashCode() {
            return this.robotId.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToRobotDetail(robotId=" + this.robotId + ")";
        }
    }

    /**
     * Factory methods for every direction; the public API exposes only the NavDirections
     * interface, never the private classes.
     */
    public static final class Companion {

        public final NavDirections navigateToEventsDest(int cameraId, String robotId) {
            return new NavigateToEventsDest(cameraId, robotId);
        }

        public final NavDirections navigateToCameraDetail(int cameraId) {
            return new NavigateToCameraDetail(cameraId);
        }

        public final NavDirections navigateToBoxes(boolean selectABox) {
            return new NavigateToBoxesDest(selectABox);
        }

        public final NavDirections navigateToRobotDetail(String robotId) {
            // A null robot id throws here, before any direction object is built.
            Intrinsics.checkNotNullParameter(robotId, "robotId");
            return new NavigateToRobotDetail(robotId);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Applies the same mask rules as the events constructor and then calls the instance
         * method, ignoring the last argument; for example, mask 1 with cameraId 7 passes -1 on.
         */
        public static NavDirections navigateToEventsDest$default(DevicesFragmentDirections.Companion instance, int cameraId, String robotId, int mask, Object unused) {
            if ((mask & 1) != 0) {
                cameraId = -1;
            }

            if ((mask & 2) != 0) {
                robotId = (String) null;
            }

            return instance.navigateToEventsDest(cameraId, robotId);
        }

        public static NavDirections navigateToBoxes$default(DevicesFragmentDirections.Companion instance, boolean selectABox, int mask, Object unused) {
            if ((mask & 1) != 0) {
                // With mask bit 1 set, the default is true, matching the no-argument
                // NavigateToBoxesDest constructor.
                selectABox = true;
            }

            return instance.navigateToBoxes(selectABox);
        }
    }
}
