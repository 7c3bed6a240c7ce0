package com.renrivel.renrivel.temperature

/**
 * The two trends of one range: abnormal readings only, and abnormal and normal together.
 */
class TempEventsTrend(val abnormalEventsTrend: List<EventTrend>, val abnormalAndNormalEventsTrends: List<EventTrend>)
