/*
 * Two speed levels, S1 and S2, with no attached values.
 */
package com.renrivel.joystick.screens.main;

public enum SpeedLevel {
    S1,
    S2,
}
