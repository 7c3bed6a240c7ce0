/*
 * Names the two selection modes, RANGE and PATH.
 */
package com.renrivel.joystick.screens.map.selection;

public enum SelectionMode {
    RANGE,
    PATH
}
