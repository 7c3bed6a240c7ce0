/*
 * Kinds of robot task, each with the lowercase string that getValue returns and a string resource
 * id for its display label.
 */
package com.renrivel.joystick.networking.entity;

import com.renrivel.joystick.JoystickStringRes;

public enum TaskType {
    IDLE("idle", JoystickStringRes.taskIdle),
    PATROL("patrol", JoystickStringRes.taskPatrol),
    /**
     * The wire value differs from the constant name here ("mapping" for CONTROL, and "reaction"
     * for COMMAND below), so any lookup by wire string must match on getValue, not on name().
     */
    CONTROL("mapping", JoystickStringRes.taskControl),
    COMMAND("reaction", JoystickStringRes.taskCommand),
    GO_HOME("go_home", JoystickStringRes.taskGoHome),
    ONE_LOOP("one_loop", JoystickStringRes.taskOneLoop),
    TARGET_LOOP("target_loop", JoystickStringRes.taskTargetLoop),
    SWITCH_ZONE("switch_zone", JoystickStringRes.taskSwitchZone),
    LOAD_MAP("load_map", JoystickStringRes.taskLoadMap),
    TAKE_ELEVATOR("take_elevator", JoystickStringRes.taskTakeElevator);

    private final int tagResId;
    private final String value;

    private TaskType(String value, int tagResId) {
        this.value = value;
        this.tagResId = tagResId;
    }

    /**
     * Resource id of the label to show for this task; see JoystickStringRes for the entries.
     */
    public final int getTagResId() {
        return this.tagResId;
    }

    public final String getValue() {
        return this.value;
    }
}
