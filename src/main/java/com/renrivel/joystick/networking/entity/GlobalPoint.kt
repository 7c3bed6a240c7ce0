package com.renrivel.joystick.networking.entity

/**
 * A point in world (map) coordinates, as the robot reports and takes them.
 */
data class GlobalPoint(val x: Double, val y: Double)
