/*
 * Hands a WsResult's error to onError, or a new Throwable reading "Unknown cause." when error is
 * null.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.websocket.entity.WsResult

internal class ErrorCauseForwarder(
  private val onError: (Throwable) -> Unit
) : (WsResult) -> Unit {

  override fun invoke(p1: WsResult) {
    p1.error?.let {
      onError(it)
    } ?: onError(Throwable("Unknown cause."))
  }
}
