/*
 * Pairs a websocket close code with a non-null text description.
 */
package com.renrivel.websocket.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WsCloseStatus {
    private final int code;

    private final String description;

    public WsCloseStatus(int code, String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.code = code;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Bit 2 of mask marks the description as omitted, and it then becomes an empty string; mask 0
     * keeps the given text.
     */
    public WsCloseStatus(int code, String description, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? "" : description);
    }
}
