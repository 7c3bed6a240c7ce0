/*
 * Builds Route items for mapId from a MapSchema's routes, sorts them by descending routeId and
 * passes them to onResult; a null routes list goes to onError instead.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.MapSchema
import com.renrivel.joystick.screens.route.Route

internal class RouteListBuilder(
  private val onResult: (List<Route>) -> Unit,
  private val onError: (Throwable) -> Unit,
  private val mapId: String
) : (MapSchema) -> Unit {

  override fun invoke(mapSchema: MapSchema) {
    val list = mapSchema.routes?.mapNotNull {
      val mapUrl = mapSchema.url
      val routeId = it.routeId
      // Routes missing a routeId, or every route when url is null, are dropped.
      if (mapUrl != null && routeId != null) {
        Route(mapId, mapUrl, it, routeId, it.routeName)
      } else {
        null
      }
    }
    if (list != null) {
      onResult(list.sortedWith(RouteComparator()))
    } else {
      onError(Throwable("mapSchema.routes is null."))
    }
  }
}
