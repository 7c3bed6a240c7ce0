/*
 * Immutable result of a required Status and an optional message. The static factory builds ERROR
 * with text through error(...), and SUCCESS without text through success().
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Verdict {
    private final String message;
    private final Status status;
    /**
     * Shared stateless factory instance, used as Verdict.factory.error(...) or
     * Verdict.factory.success().
     */
    public static final Verdict.VerdictFactory factory = new Verdict.VerdictFactory((DefaultConstructorMarker)null);


    public Verdict(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Verdict(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Only the 2 bit matters. Example: mask 2 gives a null message, and mask 0 keeps it.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class VerdictFactory {
        private VerdictFactory() {
        }

        public final Verdict error(String message) {
            return new Verdict(Status.ERROR, message);
        }

        public final Verdict success() {
            // Mask 2 forces a null message, so success Verdicts carry only their status.
            return new Verdict(Status.SUCCESS, null, 2, null);
        }

        public VerdictFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
