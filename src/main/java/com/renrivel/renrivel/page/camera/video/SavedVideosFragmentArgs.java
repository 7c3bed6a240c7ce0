/*
 * Carries the two navigation arguments of the saved-videos screen, a camera id and a robot id, and
 * rebuilds them from a Bundle. The static fromBundle delegates to the Companion, which reads
 * "camera_id" and "robot_id" and falls back to -1 and null when a key is absent. The masked
 * constructor produces the same defaults. equals, hashCode and toString all use both fields, so
 * two instances holding the same pair are interchangeable.
 */
package com.renrivel.renrivel.page.camera.video;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SavedVideosFragmentArgs implements NavArgs {
    public static final SavedVideosFragmentArgs.Companion Companion = new Companion(null);
    /**
     * -1 means no camera was given. SavedVideosViewModel.loadVideos treats -1 that way and then
     * tries the robot id.
     */
    private final int cameraId;
    private final String robotId;

    public final int getCameraId() {
        return cameraId;
    }

    public final String getRobotId() {
        return robotId;
    }

    public SavedVideosFragmentArgs(int cameraId,String robotId) {
        this.cameraId = cameraId;
        this.robotId = robotId;
    }

    /**
     * Each set bit in mask replaces an argument with its default: bit 1 gives cameraId -1 and bit
     * 2 gives robotId null. For example, mask 2 with cameraId 5 yields (5, null). The marker
     * argument is never read.
     */
    public SavedVideosFragmentArgs(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? (String) null : robotId);
    }

    public SavedVideosFragmentArgs() {
        // Mask 3 sets both bits, so the 0 and null passed here are discarded and the result is
        // (-1, null).
        this(0, (String) null, 3,(DefaultConstructorMarker) null);
    }

    @NotNull
    public static final SavedVideosFragmentArgs fromBundle(@NotNull Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof SavedVideosFragmentArgs)) {
            result = false;
        } else {
            SavedVideosFragmentArgs args = (SavedVideosFragmentArgs)other;
            if (this.cameraId != args.cameraId) {
                result = false;
            } else {
                result = Intrinsics.areEqual(this.robotId, args.robotId);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int cameraId = this.cameraId;
        String robotId = this.robotId;
        // Example: cameraId 2 with robotId null gives 2*31+0 = 62. A null robot id contributes 0
        // instead of throwing.
        int result = cameraId * 31 + (robotId != null ? robotId.hashCode() : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "SavedVideosFragmentArgs(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final SavedVideosFragmentArgs fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader on the bundle before any value is read from it below.
            bundle.setClassLoader(SavedVideosFragmentArgs.class.getClassLoader());
            // A present key is read as an int. An absent key keeps -1, matching the no-argument
            // constructor.
            int cameraId = -1;
            if (bundle.containsKey("camera_id")) {
                cameraId = bundle.getInt("camera_id");
            }

            String robotId;
            if (bundle.containsKey("robot_id")) {
                robotId = bundle.getString("robot_id");
            } else {
                robotId = null;
            }

            SavedVideosFragmentArgs args = new SavedVideosFragmentArgs(cameraId, robotId);

            return args;
        }
    }
}
