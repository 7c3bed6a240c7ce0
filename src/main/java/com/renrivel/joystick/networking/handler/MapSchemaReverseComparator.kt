/*
 * Compares o2's id with o1's, so MapSchema items come out in descending id order.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.networking.entity.MapSchema

internal class MapSchemaReverseComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        compareValues((o2 as MapSchema).id, (o1 as MapSchema).id)
}
