/*
 * Orders Route items by routeId, highest first, by comparing o2 before o1.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.screens.route.Route

internal class RouteComparator<T> : Comparator<T> {

  override fun compare(o1: T, o2: T) =
      compareValues((o2 as Route).routeId, (o1 as Route).routeId)
}
