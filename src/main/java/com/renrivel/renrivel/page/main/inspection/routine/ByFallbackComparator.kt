package com.renrivel.renrivel.page.main.inspection.routine

import com.renrivel.core.entity.RoutineExecution

internal class ByFallbackComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped, so the highest fallback key sorts first.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as RoutineExecution).fallbackSortKey, (a as RoutineExecution).fallbackSortKey)

}
