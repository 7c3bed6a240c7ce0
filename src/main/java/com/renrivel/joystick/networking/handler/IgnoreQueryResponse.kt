/*
 * Takes a WsResponse with any result type and discards it without any effect.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResponse

internal object IgnoreQueryResponse : (WsResponse<*>) -> Unit {
    override fun invoke(p1: WsResponse<*>) {
        // Do nothing.
    }
}
