/*
 * Action kinds. The three Add entries carry the act codes also used by the action dialogs and an
 * English label, and every other entry holds two empty strings.
 */
package com.renrivel.joystick.screens.main;

public enum ActionType {
    Init("", ""),
    Point("", ""),
    Actions("", ""),
    AddPhoto("snapshot", "Take a photo"),
    AddVideo("video", "Record a video"),
    AddStop("stop", "Stop for a while"),
    MovePoint("", "");

    ActionType(String act, String label) {
        this.act = act;
        this.label = label;
    }

    private final String act;
    private final String label;
}
