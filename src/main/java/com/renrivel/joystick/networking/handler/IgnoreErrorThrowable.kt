/*
 * Receives a Throwable and drops it, so the error is neither logged nor rethrown.
 */
package com.renrivel.joystick.networking.handler

internal object IgnoreErrorThrowable : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Do nothing.
    }
}
