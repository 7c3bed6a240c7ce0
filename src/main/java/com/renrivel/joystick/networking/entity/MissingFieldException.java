/*
 * Signals a response field that came back null: for request "getMaps" and field "maps" the message
 * reads "[getMaps].response: maps cannot be null.".
 */
package com.renrivel.joystick.networking.entity;

import kotlin.jvm.internal.Intrinsics;

public final class MissingFieldException extends ResponseException {
    public MissingFieldException(String request, String field) {
        super(request, Intrinsics.stringPlus(field, " cannot be null."));
    }
}
