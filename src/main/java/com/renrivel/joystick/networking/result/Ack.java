package com.renrivel.joystick.networking.result;

import app.resource.Status;

import k.b0.c.f_2;
import k.b0.c.h_2;

public final class Ack {
    private final String message;
    private final Status status;


    public Ack(Status status, String message) {
        h_2.g(status, "status");
        this.status = status;
        this.message = message;
    }

    // Default-argument form: bit 2 of mask leaves the message null.
    public Ack(Status status, String message, int mask, f_2 marker) {
        // With bit 2 of mask set, the message is null whatever text is passed. marker is never
        // read.
        this(status, (mask & 2) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

}
