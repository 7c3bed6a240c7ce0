/*
 * Lists the kinds of map point that can be configured, each paired with the string value reported
 * when it is chosen.
 */
package com.renrivel.joystick.screens.map.mapedit;

public enum PointType {
    ELEVATOR_ENTER("enter"),
    ELEVATOR_BASE("base"),
    ELEVATOR_EXIT("exit"),
    SWITCH_POSE("switchPose");

    private final String value;

    PointType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
