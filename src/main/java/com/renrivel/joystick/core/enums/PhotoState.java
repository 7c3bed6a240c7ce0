/*
 * Photo states, declared in the order INIT, TAKE_PHOTO_WAITING, TAKE_PHOTO_SUCCESS.
 */
package com.renrivel.joystick.core.enums;

public enum PhotoState {
    INIT,
    TAKE_PHOTO_WAITING,
    TAKE_PHOTO_SUCCESS
}
