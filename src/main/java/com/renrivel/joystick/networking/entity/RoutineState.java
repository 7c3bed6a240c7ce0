/*
 * Lists three routine states, each paired with the lowercase string that getValue returns, which
 * is separate from the constant's name().
 */
package com.renrivel.joystick.networking.entity;

public enum RoutineState {
    INITIAL("initial"),
    DOING("doing"),
    INTERRUPTED("interrupted");
    
    private final String value;

    private RoutineState(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
