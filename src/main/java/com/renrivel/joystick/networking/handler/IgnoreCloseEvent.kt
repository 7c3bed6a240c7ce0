/*
 * Accepts a WsResult and discards it, so invoking it has no effect.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResult

internal object IgnoreCloseEvent : (WsResult) -> Unit {
    override fun invoke(p1: WsResult) {
        // Do nothing.
    }
}
