/*
 * Accepts any WsResponse, whatever its type argument, and ignores it entirely.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResponse

internal object IgnoreResponse : (WsResponse<*>) -> Unit {
    override fun invoke(p1: WsResponse<*>) {
        // Do nothing.
    }
}
