/*
 * Planar pose: an x and y position plus a heading theta, serialized under "x", "y" and "theta".
 * Position is fixed at construction, while theta can be changed afterwards through setTheta.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Pose {
    @SerializedName("x")
    private final double positionX;
    @SerializedName("y")
    private final double positionY;
    /**
     * Not final, unlike the position fields, because setTheta updates it in place.
     */
    @SerializedName("theta")
    private double theta;

    public Pose(double positionX, double positionY, double theta) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.theta = theta;
    }

    public final double getTheta() {
        return this.theta;
    }

    public final double getX() {
        return this.positionX;
    }

    public final double getY() {
        return this.positionY;
    }

    /**
     * Changing theta changes both equals and hashCode, so a Pose should not be rotated while it is
     * a key in a hash map or a member of a hash set.
     */
    public final void setTheta(double theta) {
        this.theta = theta;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Pose)) {
            return false;
        } else {
            Pose other = (Pose)o;
            // Boxing makes the comparison use Double.equals rather than ==, so NaN equals NaN
            // while 0.0 and -0.0 count as different.
            if (!Intrinsics.areEqual((Object) this.positionX, (Object) other.positionX)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.positionY, (Object) other.positionY)) {
                return false;
            } else {
                return Intrinsics.areEqual((Object) this.theta, (Object) other.theta);
            }
        }
    }

    public int hashCode() {
        int xHash = Double.hashCode(this.positionX);
        int yHash = Double.hashCode(this.positionY);
        int thetaHash = Double.hashCode(this.theta);
        // Combines the hashes as (x*31 + y)*31 + theta, in the same order as equals.
        return (xHash * 31 + yHash) * 31 + thetaHash;
    }

    public String toString() {
        return "Pose(x=" + this.positionX + ", y=" + this.positionY + ", theta=" + this.theta + ")";
    }
}
