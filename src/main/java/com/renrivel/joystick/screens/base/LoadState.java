package com.renrivel.joystick.screens.base;

/**
 * Base enum describing the loading state of some data.
 */
public enum LoadState {
    IDLE,
    LOADING,
    /**
     * FINISH does not distinguish success from failure.
     */
    FINISH
}
