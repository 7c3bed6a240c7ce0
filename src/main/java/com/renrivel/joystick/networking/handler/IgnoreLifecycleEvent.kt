/*
 * Accepts a WsResult and ignores it, so a call has no effect.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResult

internal object IgnoreLifecycleEvent : (WsResult) -> Unit {
    override fun invoke(p1: WsResult) {
        // Do nothing.
    }
}
