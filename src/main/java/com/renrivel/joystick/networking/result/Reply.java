/*
 * Immutable Status-and-message result whose static factory builds error results with text and
 * success results without it.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Reply {

    private final String message;
    private final Status status;
    /**
     * Shared stateless factory; use Reply.factory.error(...) or Reply.factory.success().
     */
    public static final Reply.ReplyFactory factory = new Reply.ReplyFactory((DefaultConstructorMarker)null);


    /**
     * A null status makes the Kotlin check throw; message may be null.
     */
    public Reply(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Reply(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Only the 2 bit counts. Example: mask 6 drops the message, and mask 4 keeps it.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class ReplyFactory {
        private ReplyFactory() {
        }

        public final Reply error(String message) {
            return new Reply(Status.ERROR, message);
        }

        public final Reply success() {
            // Mask 2 forces the message to null whatever is passed in.
            return new Reply(Status.SUCCESS, null, 2, null);
        }

        public ReplyFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
