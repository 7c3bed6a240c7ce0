package com.renrivel.renrivel.page.main.inspection.routine

import com.renrivel.core.entity.RoutineExecution

internal class ByPrimaryComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Arguments are swapped, so the highest primary key sorts first.
        return compareValues((b as RoutineExecution).primarySortKey, (a as RoutineExecution).primarySortKey)
    }
}
