package com.renrivel.joystick.networking.entity

/**
 * A point in map bitmap pixels.
 */
data class PoseCoordinates(val x: Double, val y: Double)
