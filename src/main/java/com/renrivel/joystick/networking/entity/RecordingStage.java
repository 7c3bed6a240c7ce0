/*
 * Stages of a recording, each carrying a lowercase wire value and a capitalised display label.
 */
package com.renrivel.joystick.networking.entity;

public enum RecordingStage {
    IDLE("idle", "Idle"),
    PREPARE("preparing", "Preparing"),
    RECORDING("recording", "Recording"),
    PROCESSING("processing", "Processing"),
    LANDMARKS_SETTING("landmarks_setting", "Setting Landmark");

    private final String tag;
    private final String value;

    /**
     * Arguments are value then tag, so LANDMARKS_SETTING gets the value "landmarks_setting" and
     * the label "Setting Landmark".
     */
    private RecordingStage(String value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public final String getValue() {
        return this.value;
    }
}
