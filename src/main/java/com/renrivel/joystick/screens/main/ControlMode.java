/*
 * Two control modes, Joystick and Cruise, with no attached data.
 */
package com.renrivel.joystick.screens.main;

public enum ControlMode {
    Joystick,
    Cruise,
}
