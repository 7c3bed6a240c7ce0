/*
 * Three recording modes, each paired with the lowercase string that getValue returns, for example
 * APPENDING gives "appending".
 */
package com.renrivel.joystick.networking.entity;

public enum RecordMode {
    IDLE("idle"),
    APPENDING("appending"),
    RECORDING("recording");

    private final String value;

    private RecordMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
