/*
 * Orders SlamMap items by id, largest first, since o2's id is compared to o1's.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.SlamMap

internal class RoutineDescComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T) =
      compareValues((o2 as SlamMap).id, (o1 as SlamMap).id)
}
