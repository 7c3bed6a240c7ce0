/*
 * Immutable value holding one sanity check's name, status and optional message, with equality and
 * hashing over all three. The constructor checks name and status for null, while message may be
 * null. Each Status constant carries an integer level.
 */
package com.renrivel.joystick.screens.sanitycheck;

import kotlin.jvm.internal.Intrinsics;

public final class SanityCheckMessage {

    private final String name;
    private final SanityCheckMessage.Status status;
    private final String message;

    public final String getName() {
        return this.name;
    }

    public final SanityCheckMessage.Status getStatus() {
        return this.status;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return "SanityCheckMessage(name=" + name + ", status=" + status + ", message=" + message + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.status.hashCode();
        // A null message hashes as 0. Example: a name hash of 1, a status hash of 2 and a null
        // message give (1*31+2)*31 = 1023.
        return result * 31 + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once. Otherwise type, name, status (by identity) and
        // message are compared in that order, message with the null-safe areEqual.
        if (this != other) {
            if (!(other instanceof SanityCheckMessage)) {
                return false;
            } else {
                SanityCheckMessage checkMessage = (SanityCheckMessage)other;
                if (!Intrinsics.areEqual(this.name, checkMessage.name)) {
                    return false;
                } else if (this.status != checkMessage.status) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.message, checkMessage.message);
                }
            }
        } else {
            return true;
        }
    }

    public SanityCheckMessage(String name, SanityCheckMessage.Status status, String message) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(status, "status");
        this.name = name;
        this.status = status;
        this.message = message;
    }



    /**
     * SanityCheckViewHolder gives warning and unknown the same icon and tint.
     */
    public static enum Status {
        passed(0),
        warning(49),
        error(99),
        unknown(48);

        private final int level;

        public final int getLevel() {
            return this.level;
        }

        private Status(int level) {
            this.level = level;
        }
    }
}
