/*
 * Accepts a WsResult and ignores it, so calling it changes nothing.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResult

internal object IgnoreQueryEvent : (WsResult) -> Unit {
    override fun invoke(p1: WsResult) {
        // Do nothing.
    }
}
