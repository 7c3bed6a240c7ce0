/*
 * Holds the outcome of an action as a non-null Status plus an optional message. Callers build
 * instances through the static companion: error sets Status.ERROR with the given text, and success
 * sets Status.SUCCESS with no message by going through the mask constructor.
 */
package com.renrivel.joystick.patrol;

import app.resource.Status;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionResult {

    public static final Companion companion = new Companion(null);

    private final Status status;

    private final String message;

    public ActionResult(Status status, String message) {
        // Only status is checked; message may be null, as success relies on.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }


    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    // Bit 2 of mask leaves message at its default (null).
    public ActionResult(Status status, String message, int mask, DefaultConstructorMarker marker) {
        this(status, (mask & 2) != 0 ? null : message);
    }

    public static final class Companion {

        private Companion() {
        }

        public final ActionResult error(String message) {
            return new ActionResult(Status.ERROR, message);
        }

        public final ActionResult success() {
            // The trailing null is the marker argument and is ignored.
            return new ActionResult(Status.SUCCESS, null, 2,null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
