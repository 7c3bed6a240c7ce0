/*
 * Logs only a throwable's message through Timber.e, leaving out its stack trace.
 */
package com.renrivel.joystick.networking.handler

import timber.log.Timber

internal object MessageLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1.message)
    }
}
