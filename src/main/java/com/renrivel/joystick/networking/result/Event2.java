package com.renrivel.joystick.networking.result;

import app.resource.Status;

import k.b0.c.f_2;
import k.b0.c.h_2;

public final class Event2 {
    /**
     * Shared factory. Its constructor never reads the marker argument.
     */
    public static final Event2.EventFactory factory = new Event2.EventFactory((f_2)null);

    public Event2(Status status, String message) {
        h_2.g(status, "status");
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Event2(Status status, String message, int mask, f_2 marker) {
        this(status, (mask & 2) != 0 ? null : message);
    }

    public static final class EventFactory {
        private EventFactory() {
        }

        public final Event2 error(String message) {
            return new Event2(Status.ERROR, message);
        }

        public final Event2 success() {
            // Mask 2 makes the forwarded message null for success.
            return new Event2(Status.SUCCESS, null, 2, null);
        }

        public EventFactory(f_2 marker) {
            this();
        }
    }
}
