/*
 * Pairs a value with an optional payload and a creation time. Companion.create stamps the current
 * time and leaves the payload null. The value and timestamp never change after construction.
 * withPayload changes the payload in place and returns the same object, so every holder of that
 * reference sees the new payload.
 */
package com.renrivel.joystick.core.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimestampedPayload<S, P> {
    public static final Companion Companion = new Companion(null);
    private P payload;
    private final long timestamp;
    private final S value;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final <S, P> TimestampedPayload<S, P> create(S value) {
            return new TimestampedPayload<>(value, null, 0, 6, null);
        }
    }

    public TimestampedPayload(S value, P payload, long timestamp) {
        this.value = value;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public final P getPayload() {
        return this.payload;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final S getValue() {
        return this.value;
    }

    public final TimestampedPayload<S, P> withPayload(P payload) {
        this.payload = payload;
        return this;
    }

    @SuppressWarnings("unchecked")
    public /* synthetic */ TimestampedPayload(Object value, Object payload, long timestamp, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of mask choose defaults. Bit 2 replaces the payload with null, and bit 4 replaces
        // the timestamp with System.currentTimeMillis(). create passes 6, so both defaults apply
        // and the 0 it passes as the timestamp is ignored.
        this((S) value, (P) ((mask & 2) != 0 ? null : payload), (mask & 4) != 0 ? System.currentTimeMillis() : timestamp);
    }
}
