package app.core.model.robot

import org.threeten.bp.Instant

/**
 * One execution of a patrol routine: when it was planned to start and when it really started.
 */
data class RoutineEntry(val id: String, val startAt: Instant?, val startedAt: Instant?)
