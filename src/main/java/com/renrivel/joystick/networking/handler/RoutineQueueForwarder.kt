/*
 * Passes the routine execution queue unchanged to onResult, so a stored callback serves as a
 * (List<RoutineExecutionSchema>) -> Unit.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.RoutineExecutionSchema

internal class RoutineQueueForwarder(
  private val onResult: (List<RoutineExecutionSchema>) -> Unit
) : (List<RoutineExecutionSchema>) -> Unit {

  override fun invoke(routineExecutionQueue: List<RoutineExecutionSchema>) {
    onResult(routineExecutionQueue)
  }
}
