/*
 * Renames the joystick module's color resources: each field copies an R.color id without the
 * joystick_ prefix, so code has one place to look them up.
 */
package com.renrivel.joystick;

/**
 * Color resources.
 */
public final class ColorRes {
    public static final int colorBase = R.color.joystick_color_base;
    public static final int colorConnected = R.color.joystick_color_connected;
    public static final int colorConnecting = R.color.joystick_color_connecting;
    public static final int colorDisconnected = R.color.joystick_color_disconnected;
    public static final int colorIdle = R.color.joystick_color_idle;
    public static final int colorInactive = R.color.joystick_color_inactive;
    public static final int colorKnob = R.color.joystick_color_knob;
    public static final int colorLeftActive = R.color.joystick_color_left_active;
    public static final int colorOnPrimary = R.color.joystick_color_on_primary;
    public static final int colorRightActive = R.color.joystick_color_right_active;
    /**
     * The last four fields keep the resource's snake_case name instead of the camelCase used
     * above.
     */
    public static final int inactive_text = R.color.joystick_inactive_text;
    /**
     * The three status colors match the status icons in DrawableRes by name: error, passed and
     * warning.
     */
    public static final int status_error = R.color.joystick_status_error;
    public static final int status_passed = R.color.joystick_status_passed;
    public static final int status_warning = R.color.joystick_status_warning;
}
