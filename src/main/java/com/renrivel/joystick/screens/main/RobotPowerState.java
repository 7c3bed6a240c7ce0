/*
 * Four power states, ON, OFF, STARTING and STOPPING, with no attached data.
 */
package com.renrivel.joystick.screens.main;

public enum RobotPowerState {
    ON,
    OFF,
    STARTING,
    STOPPING
}
