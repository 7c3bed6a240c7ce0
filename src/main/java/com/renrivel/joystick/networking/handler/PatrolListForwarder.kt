/*
 * Ignores the received PatrolRoutine list and only signals completion by calling onResult with
 * Unit.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.patrol.PatrolRoutine

internal class PatrolListForwarder(
  private val onResult: (Unit) -> Unit
) : (List<PatrolRoutine>) -> Unit {

  override fun invoke(p1: List<PatrolRoutine>) {
    onResult(Unit)
  }
}
