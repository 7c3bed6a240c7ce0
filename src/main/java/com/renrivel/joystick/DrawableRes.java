/*
 * Renames the joystick module's drawables, which are five battery level icons and three status
 * icons; each field copies an R.drawable id without the joystick_ prefix.
 */
package com.renrivel.joystick;

/**
 * Drawable resources.
 */
public final class DrawableRes {
    /**
     * The battery icons are listed alphabetically, so their order here is not the level order.
     */
    public static final int batteryEmpty = R.drawable.joystick_battery_empty;
    public static final int batteryFull = R.drawable.joystick_battery_full;
    public static final int batteryHigh = R.drawable.joystick_battery_high;
    public static final int batteryLow = R.drawable.joystick_battery_low;
    public static final int batteryMedium = R.drawable.joystick_battery_medium;
    public static final int ic_status_error = R.drawable.joystick_ic_status_error;
    public static final int ic_status_passed = R.drawable.joystick_ic_status_passed;
    public static final int ic_status_warning = R.drawable.joystick_ic_status_warning;
}
