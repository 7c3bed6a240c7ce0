/*
 * Names the joystick module's single menu resource, the sanity check menu.
 */
package com.renrivel.joystick;

/**
 * Menu resources.
 */
public final class MenuIds {
    public static final int menu_sanity_check = R.menu.joystick_menu_sanity_check;
}
