/*
 * Converts between integer codes and metres, degrees or radians. Each radians-to-code method turns
 * radians into tenths or hundredths of a degree, adds an offset, truncates toward zero and then
 * clamps to a fixed range. The code-to-value methods undo the offsets without any clamping.
 */
package com.renrivel.joystick.core.util;

public final class JoystickUnitsKt {
    public static final double centiCodeToMeters(int code) {
        return ((double) code) / ((double) 100);
    }

    public static final double pitchCodeToMeters(int code) {
        // Offset of 38: code 62 gives 1.0 m, and metersToPitchCode(1.0) gives 100 - 38 = 62.
        return ((double) (code + 38)) / ((double) 100);
    }

    public static final double rollCodeToDegrees(int code) {
        // The sign flips around 1500. Code 1600 gives -10 degrees, and radiansToRollCode(0.1745),
        // about 10 degrees, gives -100 + 1500 = 1400, which maps back to +10 degrees.
        return ((((double) (code - 1500)) / ((double) 10)) * ((double) -1));
    }

    public static final double rollCodeToRadians(int code) {
        return Math.toRadians(rollCodeToDegrees(code));
    }

    public static final int radiansToPitchCode(double value) {
        return Math.min(3600, Math.max(0, (int) ((((((-value) * ((double) 10)) * ((double) 180)) / 3.141592653589793d) + ((double) 1800)))));
    }

    public static final int radiansToRollCode(double value) {
        return Math.min(3000, Math.max(0, (int) ((((((-value) * ((double) 10)) * ((double) 180)) / 3.141592653589793d) + ((double) 1500)))));
    }

    public static final int radiansToTiltCode(double value) {
        // Unlike roll and pitch, the sign is kept. For example, 0.1 rad gives 57.29 + 600,
        // truncated to 657, which lies within 0 to 1200.
        return Math.min(1200, Math.max(0, (int) ((((((value * ((double) 10)) * ((double) 180)) / 3.141592653589793d) + 600.0d)))));
    }

    public static final double tiltCodeToRadians(int code) {
        return Math.toRadians(((double) (code - 600)) / ((double) 10));
    }

    public static final double yawCodeToMeters(int code) {
        return ((double) (code + 2000)) / ((double) 100);
    }

    public static final int metersToCentiCode(double value) {
        // Truncates rather than rounds, so 1.239 m gives 123.
        return (int) (value * 100);
    }

    public static final int metersToPitchCode(double value) {
        return ((int) (value * 100)) - 38;
    }

    public static final int radiansToYawCode(double value) {
        // For example, 0.5 rad gives 2864.79 - 2000, truncated to 864. Anything below about 0.349
        // rad clamps to 0.
        return Math.min(2700, Math.max(0, (int) ((((value * ((double) 100)) * ((double) 180)) / 3.141592653589793d) - 2000.0d)));
    }
}
