/*
 * Carries a camera pose as pitch, yaw and field-of-view doubles, under Gson keys of the same
 * names. The values are fixed once the object is built.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

public final class S2CameraPoseForm {
    @SerializedName("pitch")
    private final double pitch;
    @SerializedName("yaw")
    private final double yaw;
    @SerializedName("fov")
    private final double fov;

    public S2CameraPoseForm(double pitch, double yaw, double fov) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.fov = fov;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof S2CameraPoseForm)) return false;
        S2CameraPoseForm that = (S2CameraPoseForm) other;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, matching the
        // Double.hashCode values combined below.
        if (Double.compare(pitch, that.pitch) != 0) return false;
        if (Double.compare(yaw, that.yaw) != 0) return false;
        if (Double.compare(fov, that.fov) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the values as (pitch*31+yaw)*31+fov over each Double.hashCode, so swapping
        // pitch and yaw changes the hash.
        return ((Double.hashCode(pitch) * 31 + Double.hashCode(yaw)) * 31) + Double.hashCode(fov);
    }

    @Override
    public String toString() {
        return "S2CameraPoseForm(pitch=" + pitch + ", yaw=" + yaw + ", fov=" + fov + ")";
    }
}
