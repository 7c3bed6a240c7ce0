package com.renrivel.joystick.networking.entity

import com.google.gson.annotations.SerializedName

/**
 * Reply of remove_routine_execution.
 */
class RemoveRoutineExecutionRet(@SerializedName("routine_execution_id") val routineExecutionId: String?)
