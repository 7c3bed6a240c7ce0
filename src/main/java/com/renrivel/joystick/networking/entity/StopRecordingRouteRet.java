/*
 * Response to stopping route recording: one nullable robot object whose recording flag, route id
 * and route name Gson fills from is_recording_route, route_id and route_name. Both classes have a
 * no-arg constructor that yields all-null fields through the masked constructor. Getters expose
 * the robot and its route id and name, but the recording flag has no getter. Equality and hashing
 * compare fields by value.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 停止记录线路返回体
 */
public final class StopRecordingRouteRet {

    @SerializedName("robot")
    private Robot robot;

    public StopRecordingRouteRet(final Robot robot) {
        this.robot = robot;
    }

    public StopRecordingRouteRet(Robot robot, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : robot);
    }

    public StopRecordingRouteRet() {
        // Mask 1 nulls robot, so an instance built this way has no robot.
        this(null, 1, null);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StopRecordingRouteRet)) {
            return false;
        } else {
            StopRecordingRouteRet other = (StopRecordingRouteRet)o;
            return Intrinsics.areEqual(this.robot, other.robot);
        }
    }

    @Override
    public int hashCode() {
        Robot robot = this.robot;
        return robot == null ? 0 : robot.hashCode();
    }

    @Override
    public String toString() {
        return "StopRecordingRouteRet(robot=" + this.robot + ")";
    }

    /**
     * Returns null when no robot was set, so callers must check before reading route fields.
     */
    public final Robot getRobot() {
        return this.robot;
    }

    public static final class Robot {

        @SerializedName("is_recording_route")
        private Boolean isRecordingRoute;
        @SerializedName("route_id")
        private String routeId;
        @SerializedName("route_name")
        private String routeName;

        public Robot(Boolean isRecordingRoute, String routeId, String routeName) {
            this.isRecordingRoute = isRecordingRoute;
            this.routeId = routeId;
            this.routeName = routeName;
        }

        public Robot(Boolean isRecordingRoute, String routeId, String routeName, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2 and 4 null isRecordingRoute, routeId and routeName in that order.
            this((mask & 1) != 0 ? null : isRecordingRoute, (mask & 2) != 0 ? null : routeId, (mask & 4) != 0 ? null : routeName);
        }

        public Robot() {
            // 7 is 1+2+4, so all three fields start null.
            this(null, null, null, 7, null);
        }

        public final String getRouteId() {
            return this.routeId;
        }

        public final String getRouteName() {
            return this.routeName;
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Robot)) {
                return false;
            } else {
                Robot other = (Robot)o;
                if (!Intrinsics.areEqual(this.isRecordingRoute, other.isRecordingRoute)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.routeId, other.routeId)) {
                    return false;
                }
                return (Intrinsics.areEqual(this.routeName, other.routeName));
            }
        }

        public int hashCode() {
            Boolean recording = this.isRecordingRoute;
            int routeNameHash = 0;
            int recordingHash = recording == null ? 0 : recording.hashCode();

            String text = this.routeId;
            int routeIdHash = text == null ? 0 : text.hashCode();

            text = this.routeName;
            if (text != null) {
                routeNameHash = text.hashCode();
            }

            // Folds isRecordingRoute, routeId and routeName in that order; with all three null the
            // hash is 0.
            return (routeIdHash + recordingHash * 31) * 31 + routeNameHash;
        }

        public String toString() {
            return "Robot(isRecordingRoute=" + this.isRecordingRoute + ", routeId=" + this.routeId + ", routeName=" + this.routeName + ")";
        }
    }
}
