/*
 * Immutable result of a required Status and an optional message. The shared factory gives ERROR
 * with a message through error(...), and SUCCESS without one through success().
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Receipt {
    private final String message;
    private final Status status;
    /**
     * One stateless factory instance shared by all callers, reached as Receipt.factory.
     */
    public static final Receipt.ReceiptFactory factory = new Receipt.ReceiptFactory((DefaultConstructorMarker)null);


    public Receipt(Status status, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Receipt(Status status, String message, int mask, DefaultConstructorMarker marker) {
        // Only the 2 bit is read. Example: mask 2 gives a null message, and mask 0 keeps the
        // argument.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class ReceiptFactory {
        private ReceiptFactory() {
        }

        public final Receipt error(String message) {
            return new Receipt(Status.ERROR, message);
        }

        public final Receipt success() {
            // Mask 2 clears the message, so success() always yields SUCCESS with no text.
            return new Receipt(Status.SUCCESS, null, 2, null);
        }

        public ReceiptFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
