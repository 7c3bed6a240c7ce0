package com.renrivel.joystick.screens.base;

/**
 * Implemented by screens that report whether they are dismissible
 */
public interface DialogHost {
    /**
     * True if the screen may be dismissed. BaseDialogFragment always answers false.
     */
    boolean isDismissible();
}
