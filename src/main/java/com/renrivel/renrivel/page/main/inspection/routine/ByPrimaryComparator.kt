/*
 * Orders items by startedAt descending after casting both to RoutineEntry, so the most recent
 * start sorts first.
 */
package com.renrivel.renrivel.page.main.inspection.routine

import app.core.model.robot.RoutineEntry

internal class ByPrimaryComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as RoutineEntry).startedAt, (a as RoutineEntry).startedAt)
    }
}
