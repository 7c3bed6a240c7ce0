/*
 * Immutable result pairing a required Status with an optional message; without a factory, callers
 * build it through a constructor.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Signal {
    private final String message;
    private final Status status;

    /**
     * A null status makes the Kotlin check throw, while message is kept as passed.
     */
    public Signal(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Signal(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 leaves the message null, and mask 1 keeps it.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }
}
