/*
 * Map actions, each paired with a JoystickStringRes id that getTagResId returns. NONE carries one
 * too, so every constant has a usable id.
 */
package com.renrivel.joystick.core.enums;

import com.renrivel.joystick.JoystickStringRes;

public enum MapAction {
    NONE(JoystickStringRes.mapActionNone),
    RECORD_MAP(JoystickStringRes.mapActionRecordMap),
    RECORD_ROUTE(JoystickStringRes.mapActionRecordRoute),
    SET_HOME(JoystickStringRes.mapActionSetHome),
    SET_LANDMARK(JoystickStringRes.mapActionSetLandmark);
    
    private final int tagResId;

    MapAction(int tagResId) {
        this.tagResId = tagResId;
    }

    public final int getTagResId() {
        return this.tagResId;
    }
}
