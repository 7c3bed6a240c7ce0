/*
 * Recording states: INIT, then a waiting and a success state for the start and for the finish.
 */
package com.renrivel.joystick.core.enums;

public enum RecordState {
    INIT,
    START_RECORD_WAITING,
    START_RECORD_SUCCESS,
    FINISH_RECORD_WAITING,
    FINISH_RECORD_SUCCESS
}
