package com.renrivel.joystick.networking.handler

import q.a.a

/**
 * Hands the whole throwable to a.c, not only its message.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        a.c(p1)
    }
}
