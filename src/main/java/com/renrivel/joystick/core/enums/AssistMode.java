/*
 * Four assist modes, with no data beyond the constants themselves.
 */
package com.renrivel.joystick.core.enums;

public enum AssistMode {
    TEXT_TO_SPEECH,
    TALK,
    ALARM,
    PHOTO_VIDEO
}
