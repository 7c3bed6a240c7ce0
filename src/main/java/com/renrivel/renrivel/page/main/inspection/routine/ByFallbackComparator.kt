/*
 * Sorts RoutineEntry items by startAt in descending order, so the latest start comes first.
 */
package com.renrivel.renrivel.page.main.inspection.routine

import app.core.model.robot.RoutineEntry

internal class ByFallbackComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as RoutineEntry).startAt, (a as RoutineEntry).startAt)

}
