/*
 * Holds the navigation arguments for the rules screen, a camera id and an optional robot id.
 * Instances come from a Bundle through fromBundle or from the constructors, with 0 and null as
 * defaults for absent values, and they compare by value.
 */
package com.renrivel.renrivel.page.camera.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RulesFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final int cameraId;
    private final String robotId;

    public RulesFragmentArgs(int cameraId, String robotId) {
        this.cameraId = cameraId;
        this.robotId = robotId;
    }

    public final int getCameraId() {
        return cameraId;
    }

    public final String getRobotId() {
        return robotId;
    }

    public RulesFragmentArgs(int cameraId, String robotId, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask selects the default 0 for cameraId and bit 2 the default null for
        // robotId. For example, a mask of 2 keeps the given cameraId but drops robotId.
        this((defaultsMask & 1) != 0 ? 0 : cameraId, (defaultsMask & 2) != 0 ? null : robotId);
    }

    public RulesFragmentArgs() {
        // Mask 3 sets both bits, so both defaults apply.
        this(0, null, 3, null);
    }

    public static final RulesFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RulesFragmentArgs)) {
            return false;
        }
        RulesFragmentArgs rulesFragmentArgs = (RulesFragmentArgs) other;
        return cameraId == rulesFragmentArgs.cameraId && Intrinsics.areEqual(robotId, rulesFragmentArgs.robotId);
    }

    @Override
    public int hashCode() {
        // Example: cameraId 2 with no robotId hashes to 2 * 31 + 0 = 62.
        int result = cameraId * 31;
        String robotId = this.robotId;
        return result + (robotId == null ? 0 : robotId.hashCode());
    }

    public String toString() {
        return "RulesFragmentArgs(cameraId=" + cameraId + ", robotId=" + robotId + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public RulesFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(RulesFragmentArgs.class.getClassLoader());
            // A missing "camera_id" or "robot_id" key falls back to the same defaults as the mask
            // constructor.
            return new RulesFragmentArgs(bundle.containsKey("camera_id") ? bundle.getInt("camera_id") : 0, bundle.containsKey("robot_id") ? bundle.getString("robot_id") : null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
