/*
 * Immutable result of a Status and an optional message, built mainly through the shared static
 * factory. error(message) gives ERROR with the given text, and success() gives SUCCESS with no
 * message.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Event2 {
    /**
     * Call Event2.factory.error(...) or Event2.factory.success(); the factory has no state, so one
     * shared instance serves all callers.
     */
    public static final Event2.EventFactory factory = new Event2.EventFactory((DefaultConstructorMarker)null);

    private final Status status;
    private final String message;

    public Event2(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final String getMessage() {
        return this.message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Event2(Status status, String message, int mask, DefaultConstructorMarker marker) {
        this(status, (mask & 2) != 0 ? null : message);
    }

    public static final class EventFactory {
        private EventFactory() {
        }

        public final Event2 error(String message) {
            return new Event2(Status.ERROR, message);
        }

        public final Event2 success() {
            // Mask 2 forces the message to null, so the null passed here is never used.
            return new Event2(Status.SUCCESS, null, 2, null);
        }

        public EventFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
