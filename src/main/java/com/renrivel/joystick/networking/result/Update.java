/*
 * Immutable Status-and-message result. Its shared factory offers three fixed kinds: error(message)
 * with ERROR, loading() with LOADING and success() with SUCCESS, and only the error kind carries
 * text.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Update {
    /**
     * One shared stateless factory, reached as Update.factory.
     */
    public static final Update.UpdateFactory factory = new Update.UpdateFactory((DefaultConstructorMarker)null);
    private final String message;
    private final Status status;

    public Update(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Update(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Only the 2 bit is read. Example: mask 3 drops the message, and mask 1 keeps it.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class UpdateFactory {
        private UpdateFactory() {
        }

        public final Update error(String message) {
            return new Update(Status.ERROR, message);
        }

        public final Update loading() {
            // Mask 2 clears the message, so a loading Update has a status but no text, just like
            // success().
            return new Update(Status.LOADING, null, 2, null);
        }

        public final Update success() {
            return new Update(Status.SUCCESS, null, 2, null);
        }

        public UpdateFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
