/*
 * Takes a WayPointRouteSchema and discards it, so nothing follows from calling it.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.WayPointRouteSchema

internal object NoOpEntityConsumer : (WayPointRouteSchema) -> Unit {
    override fun invoke(p1: WayPointRouteSchema) {
        // Do nothing.
    }
}
