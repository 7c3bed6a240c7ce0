/*
 * Immutable Status-and-message result. The static factory builds the two common cases:
 * error(message) with ERROR, and success() with SUCCESS and a null message.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Outcome {
    private final String message;
    private final Status status;
    /**
     * One shared stateless factory, used as Outcome.factory.error(...) or
     * Outcome.factory.success().
     */
    public static final Outcome.OutcomeFactory factory = new Outcome.OutcomeFactory((DefaultConstructorMarker)null);


    public Outcome(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Outcome(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Only the 2 bit is tested. Example: mask 3 drops the message, and mask 1 keeps it.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class OutcomeFactory {
        private OutcomeFactory() {
        }

        public final Outcome error(String message) {
            return new Outcome(Status.ERROR, message);
        }

        public final Outcome success() {
            // Mask 2 overrides the passed null message, so success Outcomes never carry text.
            return new Outcome(Status.SUCCESS, null, 2, null);
        }

        public OutcomeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
