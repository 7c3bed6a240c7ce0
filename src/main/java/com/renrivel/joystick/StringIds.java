/*
 * Holds integer constants: two fixed numbers assigned in the static block, and dialogTheme, which
 * copies R.style.JoystickDialogTheme.
 */
package com.renrivel.joystick;

public final class StringIds {
    public static final int _id_021;
    public static final int _id_calibrate_instruction;
    public static final int dialogTheme = R.style.JoystickDialogTheme;

    static {
        _id_calibrate_instruction = 2131886329;
        _id_021 = 2131886327;
    }
}
