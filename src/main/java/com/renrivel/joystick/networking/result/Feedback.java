/*
 * Immutable Status-and-message result with a shared stateless factory. error(message) carries the
 * text with ERROR, and success() carries SUCCESS with a null message.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Feedback {
    /**
     * One shared factory instance, reached as Feedback.factory; it holds no state.
     */
    public static final Feedback.FeedbackFactory factory = new Feedback.FeedbackFactory((DefaultConstructorMarker)null);
    private final String message;
    private final Status status;



    public Feedback(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Feedback(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Only the 2 bit matters. Example: mask 2 or 6 drops the message, and mask 4 keeps it.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class FeedbackFactory {
        private FeedbackFactory() {
        }

        public final Feedback error(String message) {
            return new Feedback(Status.ERROR, message);
        }

        public final Feedback success() {
            // Mask 2 clears the message, so a success Feedback never carries text.
            return new Feedback(Status.SUCCESS, null, 2, null);
        }

        public FeedbackFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
