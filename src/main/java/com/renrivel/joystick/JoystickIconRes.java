package com.renrivel.joystick;

/**
 * Drawable resource value.
 */
public final class JoystickIconRes
{
    /**
     * This is a compile-time constant, so each class that reads it keeps its own copy until
     * recompiled.
     */
    public static final int iconResId = 2131165375;
}
