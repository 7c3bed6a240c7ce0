/*
 * Orders MapSchema items by id, highest first; any other element type fails the cast.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.MapSchema

internal class MapSchemaComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T) =
      compareValues((o2 as MapSchema).id, (o1 as MapSchema).id)
}
