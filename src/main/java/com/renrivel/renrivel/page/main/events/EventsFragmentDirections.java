/*
 * Builds the NavDirections for three navigation actions: events for one camera, events for one
 * robot, and a saved video. Each static method forwards to Companion, which null-checks the
 * required string arguments and wraps the values in a private NavDirections class. That class
 * pairs a fixed action id from R.id with a Bundle whose camera_id and robot_id keys are the ones
 * EventsFragmentArgs.fromBundle reads. Every direction class defines equality, hash and text form
 * over its own fields, so two directions built from the same values compare equal.
 */
package com.renrivel.renrivel.page.main.events;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventsFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static NavDirections actionEventCamera(int cameraId) {
        return Companion.actionEventCamera(cameraId);
    }

    public static NavDirections actionEventRobot(String robotId) {
        return Companion.actionEventRobot(robotId);
    }

    /**
     * robotId may be null here, but startAt and endAt must not be, or the Companion method throws.
     */
    public static NavDirections actionSavedVideo(int cameraId, String robotId, String startAt, String endAt) {
        return Companion.actionSavedVideo(cameraId, robotId, startAt, endAt);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Bits set in mask select the defaults: -1 for cameraId, null for robotId.
        public static NavDirections actionSavedVideoDefault(Companion companion, int cameraId, String robotId, String startAt, String endAt, int mask, Object marker) {
            // startAt and endAt have no defaults and pass through unchanged. Mask 2 keeps the
            // given cameraId and sends a null robotId; mask 3 resets both.
            if ((mask & 1) != 0) {
                cameraId = -1;
            }

            if ((mask & 2) != 0) {
                robotId = null;
            }

            return companion.actionSavedVideo(cameraId, robotId, startAt, endAt);
        }

        public final NavDirections actionEventCamera(int cameraId) {
            // cameraId is not checked, so any int, including -1, ends up in the bundle.
            return new NavigateToEventCamera(cameraId);
        }

        public final NavDirections actionEventRobot(String robotId) {
            // Throws if robotId is null, unlike the saved-video action, which accepts a null
            // robot.
            Intrinsics.checkNotNullParameter(robotId, "robotId");
            return new NavigateToEventRobot(robotId);
        }

        public final NavDirections actionSavedVideo(int cameraId, String robotId, String startAt, String endAt) {
            Intrinsics.checkNotNullParameter(startAt, "startAt");
            Intrinsics.checkNotNullParameter(endAt, "endAt");
            return new NavigateToSavedVideo(cameraId, robotId, startAt, endAt);
        }
    }

    /**
     * Only camera_id is put in its bundle, so a reader that checks for robot_id finds it absent.
     */
    private static final class NavigateToEventCamera implements NavDirections {
        private final int cameraId;

        public NavigateToEventCamera(int cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so changes a caller makes to it never reach
            // this object's fields.
            Bundle bundle = new Bundle();
            bundle.putInt("camera_id", this.cameraId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_event_camera;
        }

        @Override
        public String toString() {
            return "NavigateToEventCamera(cameraId=" + this.cameraId + ")";
        }

        @Override
        public int hashCode() {
            // The hash is the camera id itself, which matches equals comparing only cameraId.
            return this.cameraId;
        }

        @Override
        public boolean equals(Object other) {
            // Identity returns true at once. Otherwise the result is true only for another
            // NavigateToEventCamera with the same camera id.
            if (this != other) {
                if (other instanceof NavigateToEventCamera) {
                    NavigateToEventCamera directions = (NavigateToEventCamera)other;
                    if (this.cameraId == directions.cameraId) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    private static final class NavigateToEventRobot implements NavDirections {
        /**
         * The constructor rejects null, so robotId is never null; that lets hashCode call
         * robotId.hashCode without a null branch.
         */
        private final String robotId;

        public NavigateToEventRobot(String robotId) {
            Intrinsics.checkNotNullParameter(robotId, "robotId");
            this.robotId = robotId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Only robot_id is put, so a reader expecting camera_id finds it absent and must
            // supply its own default.
            bundle.putString("robot_id", this.robotId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_event_robot;
        }

        @Override
        public String toString() {
            return "NavigateToEventRobot(robotId=" + this.robotId + ")";
        }

        @Override
        public int hashCode() {
            return this.robotId.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof NavigateToEventRobot) {
                    NavigateToEventRobot directions = (NavigateToEventRobot)other;
                    if (Intrinsics.areEqual(this.robotId, directions.robotId)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    private static final class NavigateToSavedVideo implements NavDirections {
        private final int cameraId;
        private final String robotId;
        private final String startAt;
        private final String endAt;

        public NavigateToSavedVideo(int cameraId, String robotId, String startAt, String endAt) {
            Intrinsics.checkNotNullParameter(startAt, "startAt");
            Intrinsics.checkNotNullParameter(endAt, "endAt");
            this.cameraId = cameraId;
            this.robotId = robotId;
            this.startAt = startAt;
            this.endAt = endAt;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("camera_id", this.cameraId);
            // putString with a null robotId still adds the key, so containsKey("robot_id") is true
            // and getString returns null.
            bundle.putString("robot_id", this.robotId);
            bundle.putString("start_at", this.startAt);
            bundle.putString("end_at", this.endAt);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_saved_video;
        }

        @Override
        public String toString() {
            return "NavigateToSavedVideo(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ", startAt=" + this.startAt + ", endAt=" + this.endAt + ")";
        }

        @Override
        public int hashCode() {
            int cameraHash = this.cameraId;
            String robotId = this.robotId;
            int robotHash;
            if (robotId != null) {
                robotHash = robotId.hashCode();
            } else {
                robotHash = 0;
            }

            // Fields are folded with the multiplier 31, and int overflow simply wraps. cameraId 1
            // with a null robotId starts at 1 * 31 + 0 = 31 before startAt and endAt are mixed in.
            return ((cameraHash * 31 + robotHash) * 31 + this.startAt.hashCode()) * 31 + this.endAt.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof NavigateToSavedVideo) {
                    NavigateToSavedVideo directions = (NavigateToSavedVideo)other;
                    // All four fields must match; robotId is compared null-safely, since it alone
                    // may be null.
                    if (this.cameraId == directions.cameraId && Intrinsics.areEqual(this.robotId, directions.robotId) && Intrinsics.areEqual(this.startAt, directions.startAt) && Intrinsics.areEqual(this.endAt, directions.endAt)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
