package com.renrivel.joystick.networking.entity

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_routine_execution_queue, in the same shape as the routine_execution_queue_changed push.
 */
class RoutineExecutionQueueRet(@SerializedName("queue") val queue: List<RoutineExecutionSchema>?)
