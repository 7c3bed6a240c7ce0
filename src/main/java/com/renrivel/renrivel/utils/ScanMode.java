/*
 * Scan sources: scanner, camera or robot; the constants carry no values.
 */
package com.renrivel.renrivel.utils;

public enum ScanMode {
    SCANNER,
    CAMERA,
    ROBOT
}
