/*
 * Base type for patrol steps; subclasses reach it through the marker constructor, passing null.
 */
package com.renrivel.joystick.patrol;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PatrolAction {

    private PatrolAction() {
    }

    public PatrolAction(DefaultConstructorMarker marker) {
        this();
    }
}
