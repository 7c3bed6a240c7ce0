/*
 * Sorts SlamMap items in descending id order; other element types throw on the cast.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.SlamMap

internal class RoutineOrderComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T) =
      compareValues((o2 as SlamMap).id, (o1 as SlamMap).id)
}
