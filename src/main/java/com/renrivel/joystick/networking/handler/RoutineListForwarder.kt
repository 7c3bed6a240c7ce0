/*
 * Drops the received PatrolRoutine list and calls onResult with Unit to signal completion.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.patrol.PatrolRoutine

internal class RoutineListForwarder(
  private val onResult: (Unit) -> Unit
) : (List<PatrolRoutine>) -> Unit {

  override fun invoke(p1: List<PatrolRoutine>) {
    onResult(Unit)
  }
}
