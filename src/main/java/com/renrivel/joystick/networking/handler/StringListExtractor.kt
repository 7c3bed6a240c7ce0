/*
 * Passes the names of a WayPointNamesRet result to onResult; any other or missing result, or null
 * names, yields the same "Invalid Ret." error via onError.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.WayPointNamesRet
import com.renrivel.websocket.entity.WsResponse

internal class StringListExtractor(
  private val onResult: (List<String>) -> Unit,
  private val onError: (Throwable) -> Unit
) : (WsResponse<*>) -> Unit {

  override fun invoke(p1: WsResponse<*>) {
    val ret = p1.result
    if (ret is WayPointNamesRet) {
      ret.names?.let {
        onResult(it)
      } ?: onError(Throwable("Invalid Ret."))
    } else {
      onError(Throwable("Invalid Ret."))
    }
  }
}
