/*
 * Takes a list of InspectionTargetSchema and ignores it, so calling it changes nothing.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.InspectionTargetSchema

internal object IgnoreEntityList : (List<InspectionTargetSchema>) -> Unit {
    override fun invoke(p1: List<InspectionTargetSchema>) {
        // Do nothing.
    }
}
