package com.renrivel.joystick.networking.handler

import timber.log.Timber

/**
 * Hands the whole throwable to Timber.e, not only its message.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
