package com.renrivel.joystick.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The robot's angle codes turn back into the angles they came from. */
public class JoystickUnitsTest {
    @Test
    public void rollAndTiltCodesTurnBackIntoRadians() {
        assertEquals(0.0, JoystickUnitsKt.rollCodeToDegrees(1500), 1e-9);
        assertEquals(0.3, JoystickUnitsKt.rollCodeToRadians(JoystickUnitsKt.radiansToRollCode(0.3)), 0.002);
        assertEquals(0.3, JoystickUnitsKt.tiltCodeToRadians(JoystickUnitsKt.radiansToTiltCode(0.3)), 0.002);
    }
}
