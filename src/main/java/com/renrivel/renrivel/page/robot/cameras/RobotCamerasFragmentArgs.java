/*
 * Navigation arguments holding one required string robot id, read from the "robot_id" bundle key.
 * fromBundle rejects a missing key or a null value with IllegalArgumentException, so any instance
 * it returns has a non-null id, which equals and hashCode depend on.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotCamerasFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String robotId;

    public RobotCamerasFragmentArgs(String robotId) {
        this.robotId = robotId;
    }

    public final String getRobotId() {
        return this.robotId;
    }

    public static final RobotCamerasFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Intrinsics.areEqual is null-safe, so two args compare equal when their robot ids are
        // equal strings.
        if ((obj instanceof RobotCamerasFragmentArgs) && Intrinsics.areEqual(this.robotId, ((RobotCamerasFragmentArgs) obj).robotId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // hashCode is called on robotId directly, so an instance needs a non-null id.
        return this.robotId.hashCode();
    }

    public String toString() {
        return "RobotCamerasFragmentArgs(robotId=" + this.robotId + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RobotCamerasFragmentArgs fromBundle(Bundle bundle) {
            String robotId;
            // The class loader is set before reading, so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(RobotCamerasFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("robot_id")) {
                String string = bundle.getString("robot_id");
                if (string != null) {
                    robotId = string;
                } else {
                    throw new IllegalArgumentException("Argument \"robot_id\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"robot_id\" is missing and does not have an android:defaultValue");
            }
            return new RobotCamerasFragmentArgs(robotId);
        }
    }
}
