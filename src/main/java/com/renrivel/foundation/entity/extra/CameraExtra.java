package com.renrivel.foundation.entity.extra;

/**
 * A point on a robot map, in map pixels.
 */
public final class CameraExtra {
    private double x;

    private double y;

    public CameraExtra(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }
}
