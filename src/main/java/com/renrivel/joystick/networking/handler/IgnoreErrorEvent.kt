/*
 * Receives a WsResult and discards it, leaving all state as it was.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResult

internal object IgnoreErrorEvent : (WsResult) -> Unit {
    override fun invoke(p1: WsResult) {
        // Do nothing.
    }
}
