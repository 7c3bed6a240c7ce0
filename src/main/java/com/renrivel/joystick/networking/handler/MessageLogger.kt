package com.renrivel.joystick.networking.handler

import q.a.a

/**
 * Passes only the message, which may be null; the stack trace is lost.
 */
internal object MessageLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        a.b(p1.message)
    }
}
