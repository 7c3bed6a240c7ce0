/*
 * Describes three navigation actions as value objects. Two carry a camera id and a robot id, and
 * one carries only a camera id. The shared companion hands them out as NavDirections. Each object
 * reports a fixed action id resource and packs its fields into a fresh Bundle under "camera_id"
 * and "robot_id" when the navigator asks for arguments. The $default helpers and the masked
 * constructors fill omitted fields with -1 and null.
 */
package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraDetailNavDirections {
    /**
     * A single shared instance, created with the marker constructor, through which callers reach
     * the factory methods.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // Bit 0 of mask selects the default cameraId, bit 1 the default robotId.
        public static NavDirections navigateToCameraEvents$default(Companion companion, int cameraId, String robotId,
                int mask, Object marker) {
            // For example, mask 3 yields navigateToCameraEvents(-1, null), while mask 2 keeps the
            // caller's cameraId and passes a null robotId; the marker argument is never read.
            return companion.navigateToCameraEvents((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        // Bit 0 of mask selects the default cameraId, bit 1 the default robotId.
        public static NavDirections navigateToCameraSavedVideos$default(Companion companion, int cameraId,
                String robotId, int mask, Object marker) {
            // Same masking as the events helper: mask 1 with cameraId 7 and robotId "r" gives
            // navigateToCameraSavedVideos(-1, "r").
            return companion.navigateToCameraSavedVideos((mask & 1) != 0 ? -1 : cameraId,
                    (mask & 2) != 0 ? null : robotId);
        }

        /**
         * Returns a new object on each call; because equality is by value, two calls with the same
         * arguments produce equal directions.
         */
        public final NavDirections navigateToCameraEvents(int cameraId, String robotId) {
            return new NavigateToCameraEvents(cameraId, robotId);
        }

        public final NavDirections navigateToCameraSavedVideos(int cameraId, String robotId) {
            return new NavigateToCameraSavedVideos(cameraId, robotId);
        }

        /**
         * Settings navigation carries only the camera id, so it has no robot argument and no
         * masked default helper.
         */
        public final NavDirections navigateToCameraSettings(int cameraId) {
            return new NavigateToCameraSettings(cameraId);
        }

        /**
         * The marker is ignored; this overload only exists so the static field above can construct
         * the companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Navigation to camera events; equality, hash and toString all derive from cameraId and
     * robotId.
     */
    private static final class NavigateToCameraEvents implements NavDirections {
        private final int cameraId;

        private final String robotId;

        public NavigateToCameraEvents(int cameraId, String robotId) {
            this.cameraId = cameraId;
            this.robotId = robotId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call; robot_id is written even when robotId is null,
            // so the key is present with a null value.
            Bundle result = new Bundle();
            result.putInt("camera_id", this.cameraId);
            result.putString("robot_id", this.robotId);
            return result;
        }

        // Bit 0 of mask selects the default cameraId, bit 1 the default robotId.
        public NavigateToCameraEvents(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        public NavigateToCameraEvents() {
            // Mask 3 discards the 0 and null passed here, so a no-argument instance has cameraId
            // -1 and robotId null.
            this(0, null, 3, null);
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_camera_events;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToCameraEvents)) return false;
            NavigateToCameraEvents that = (NavigateToCameraEvents) other;
            if (this.cameraId != that.cameraId) return false;
            // Intrinsics.areEqual is null-safe, so two instances with null robot ids compare
            // equal.
            if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.cameraId;
            // With cameraId 5 and a null robotId the hash is 31 * 5 + 0 = 155; a non-null robotId
            // adds its String hash instead.
            result = 31 * result + (this.robotId == null ? 0 : this.robotId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToCameraEvents(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ")";
        }
    }

    /**
     * Same fields, defaults and argument keys as the events directions; only the action id and the
     * toString label differ.
     */
    private static final class NavigateToCameraSavedVideos implements NavDirections {
        private final int cameraId;

        private final String robotId;

        public NavigateToCameraSavedVideos(int cameraId, String robotId) {
            this.cameraId = cameraId;
            this.robotId = robotId;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putInt("camera_id", this.cameraId);
            result.putString("robot_id", this.robotId);
            return result;
        }

        // Bit 0 of mask selects the default cameraId, bit 1 the default robotId.
        public NavigateToCameraSavedVideos(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
        }

        public NavigateToCameraSavedVideos() {
            // As with the events class, this yields cameraId -1 and a null robotId.
            this(0, null, 3, null);
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_camera_saved_videos;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToCameraSavedVideos)) return false;
            NavigateToCameraSavedVideos that = (NavigateToCameraSavedVideos) other;
            if (this.cameraId != that.cameraId) return false;
            if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.cameraId;
            result = 31 * result + (this.robotId == null ? 0 : this.robotId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToCameraSavedVideos(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ")";
        }
    }

    private static final class NavigateToCameraSettings implements NavDirections {
        private final int cameraId;

        public NavigateToCameraSettings(int cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Only camera_id is put, so the settings destination receives no robot_id key at all.
            result.putInt("camera_id", this.cameraId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_camera_settings;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToCameraSettings)) return false;
            NavigateToCameraSettings that = (NavigateToCameraSettings) other;
            if (this.cameraId != that.cameraId) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // With a single int field the hash is simply cameraId, e.g. 42 for camera 42.
            int result = this.cameraId;
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToCameraSettings(cameraId=" + this.cameraId + ")";
        }
    }
}
