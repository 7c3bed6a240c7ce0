/*
 * Builds the NavDirections objects used to leave the box camera list for two destinations. The
 * first carries one int under "camera_id", and the second carries an int under "camera_id" and a
 * nullable String under "robot_id". Callers reach both builders through the shared companion
 * instance. Each direction class supplies its action id and a fresh argument Bundle, and compares
 * by value, so two directions with the same arguments are equal.
 */
package com.renrivel.renrivel.screens.box.camera;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoxCameraDirections {
    /**
     * Single shared instance through which callers reach the builder methods.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // Bits of mask mark arguments that fall back to their defaults (-1 and null).
        public static NavDirections newEventsDestActionWithDefaults(Companion companion, int cameraId, String robotId, int mask, Object marker) {
            // Example: mask 2 with cameraId 7 and robotId "x" yields newEventsDestAction(7, null),
            // and mask 3 yields newEventsDestAction(-1, null).
            return companion.newEventsDestAction((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        /**
         * Ignores its argument and delegates to the private constructor; the outer class calls it
         * with null to create the one companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The int given here is stored as the direction's cameraId and sent under the "camera_id"
         * key.
         */
        public final NavDirections newCameraDetailAction(int robotId) {
            return new NavigateToCameraDetail(robotId);
        }

        public final NavDirections newEventsDestAction(int cameraId, String robotId) {
            return new NavigateToEventsDest(cameraId, robotId);
        }
    }

    /**
     * Direction whose only argument is an int under "camera_id"; equal instances produce equal
     * Bundles.
     */
    private static final class NavigateToCameraDetail implements NavDirections {
        private final int cameraId;

        public NavigateToCameraDetail(int cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("camera_id", this.cameraId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_camera_detail;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateToCameraDetail)) {
                return false;
            }
            NavigateToCameraDetail navigateToCameraDetail = (NavigateToCameraDetail) obj;
            if (this.cameraId != navigateToCameraDetail.cameraId) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int value itself, so a cameraId of 5 hashes to 5.
            return (Integer.valueOf(this.cameraId)).hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToCameraDetail(cameraId=" + this.cameraId + ")";
        }
    }

    private static final class NavigateToEventsDest implements NavDirections {
        private final int cameraId;
        private final String robotId;

        public NavigateToEventsDest(int cameraId, String robotId) {
            this.cameraId = cameraId;
            this.robotId = robotId;
        }

        /**
         * Uses the same mask bits as the companion: bit 1 replaces cameraId with -1, and bit 2
         * replaces robotId with null.
         */
        public NavigateToEventsDest(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        public NavigateToEventsDest() {
            // Mask 3 sets both bits, so this builds cameraId -1 and robotId null; the 0 passed
            // here is never used.
            this(0, null, 3, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("camera_id", this.cameraId);
            // A null robotId is still written, so the key is present with a null value.
            bundle.putString("robot_id", this.robotId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_events_dest;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateToEventsDest)) {
                return false;
            }
            NavigateToEventsDest navigateToEventsDest = (NavigateToEventsDest) obj;
            if (this.cameraId != navigateToEventsDest.cameraId) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and does not throw on a null receiver.
            if (!Intrinsics.areEqual(this.robotId, navigateToEventsDest.robotId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.cameraId;
            // Example: cameraId 2 with robotId null gives 2 * 31 + 0 = 62.
            result = (result * 31) + (this.robotId == null ? 0 : this.robotId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToEventsDest(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ")";
        }
    }
}
