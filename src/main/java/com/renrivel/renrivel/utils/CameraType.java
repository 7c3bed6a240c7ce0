/*
 * Camera kinds, each with a fixed integer code from getValue: UNKNOWN 0, THERMAL 1, CAMERA 2.
 */
package com.renrivel.renrivel.utils;

public enum CameraType {
    
    UNKNOWN(0),
    THERMAL(1),
    CAMERA(2);
    
    private final int value;
    
    CameraType(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }
}
