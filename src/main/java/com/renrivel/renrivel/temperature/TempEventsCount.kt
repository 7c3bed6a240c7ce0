package com.renrivel.renrivel.temperature

import com.renrivel.renrivel.networking.stats.CaseTypesResult

/**
 * Temperature readings of a period: the abnormal and the normal ones, each with the label the
 * server gives its type. total counts both.
 */
class TempEventsCount(
    val abnormalEventCount: Int,
    val normalEventCount: Int,
    val abnormalEventLabel: String?,
    val normalEventLabel: String?
) {
    val total: Int
        get() = abnormalEventCount + normalEventCount

    companion object {
        fun fromCaseTypesResultSchema(result: CaseTypesResult): TempEventsCount {
            val abnormal = result.types?.firstOrNull { it.type == "temperature_abnormal" }
            val normal = result.types?.firstOrNull { it.type == "temperature_normal" }
            return TempEventsCount(abnormal?.count ?: 0, normal?.count ?: 0, abnormal?.label, normal?.label)
        }
    }
}
