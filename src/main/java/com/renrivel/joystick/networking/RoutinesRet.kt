package com.renrivel.joystick.networking

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_routines.
 */
class RoutinesRet(@SerializedName("routines") val routines: List<PatrolRoutineSchema>?)
