package com.renrivel.joystick.networking.entity

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_inspection_targets.
 */
class InspectionTargetsRet(@SerializedName("targets") val targets: List<InspectionTargetSchema>?)
