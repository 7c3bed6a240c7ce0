/*
 * Holds the camera id and robot id an events screen is opened with, built directly or read from a
 * navigation Bundle by fromBundle. A key missing from the bundle gives the same defaults as the
 * no-argument constructor: -1 for the camera and null for the robot. Equality, hash and text form
 * cover both fields, so two instances made from the same values compare equal.
 */
package com.renrivel.renrivel.page.main.events;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventsFragmentArgs implements NavArgs {
    /**
     * fromBundle lives on Companion; the static fromBundle below only forwards to it.
     */
    public static final Companion Companion = new Companion(null);
    private final int cameraId;
    private final String robotId;

    public  EventsFragmentArgs(int cameraId, String robotId) {
        this.cameraId = cameraId;
        this.robotId = robotId;
    }

    public final int getCameraId() {
        return this.cameraId;
    }

    public final String getRobotId() {
        return this.robotId;
    }

    // Bits set in mask select the defaults: -1 for cameraId, null for robotId.
    public  EventsFragmentArgs(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
    }

    /**
     * Mask 3 sets both bits, so the 0 and null passed are ignored and the result is cameraId -1
     * with robotId null.
     */
    public  EventsFragmentArgs() {
        this(0, null, 3, null);
    }

    public static final EventsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventsFragmentArgs)) {
            return false;
        } else {
            EventsFragmentArgs args = (EventsFragmentArgs)other;
            if (this.cameraId != args.cameraId) {
                return false;
            } else {
                return Intrinsics.areEqual(this.robotId, args.robotId);
            }
        }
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

        // For example, cameraId 2 with a null robotId hashes to 2 * 31 + 0 = 62.
        return cameraHash * 31 + robotHash;
    }

    @Override
    public String toString() {
        return "EventsFragmentArgs(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final EventsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any key is read, as Bundle needs it to unparcel
            // classes defined by the app.
            bundle.setClassLoader(EventsFragmentArgs.class.getClassLoader());
            int cameraId;
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // read as camera 0 instead of the -1 default.
            if (bundle.containsKey("camera_id")) {
                cameraId = bundle.getInt("camera_id");
            } else {
                cameraId = -1;
            }

            String robotId = null;
            if (bundle.containsKey("robot_id")) {
                // A present key can still map to null, so robotId may stay null even when robot_id
                // is in the bundle.
                robotId = bundle.getString("robot_id");
            }

            return new EventsFragmentArgs(cameraId, robotId);
        }
    }
}
