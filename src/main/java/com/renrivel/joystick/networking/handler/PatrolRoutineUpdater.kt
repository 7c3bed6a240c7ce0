/*
 * Copies map and route names from repository caches into each routine's MapActions, then stores
 * the routines by id and forwards them; the MapSchema argument goes unread.
 */
package com.renrivel.joystick.networking.handler

import com.renrivel.joystick.patrol.MapAction
import com.renrivel.joystick.patrol.PatrolRoutine
import com.renrivel.joystick.networking.entity.MapSchema

internal class PatrolRoutineUpdater(
  private val patrolRoutines: List<PatrolRoutine>,
  private val repository: RobotRepository,
  private val onResult: (List<PatrolRoutine>) -> Unit
) : (List<MapSchema>) -> Unit {

  override fun invoke(list: List<MapSchema>) {
    patrolRoutines.forEach { patrolRoutine ->
      patrolRoutine.actions.forEach { action ->
        if (action is MapAction) {
          val mapId = action.mapId
          repository.mapSchemas?.get(mapId)?.let {
            action.mapName = it.name
            action.routeActions.forEach { routeAction ->
              val routeId = routeAction.routeId
              // Cache keys are "<mapId>.<routeId>", e.g. map A with route 3 gives "A.3".
              repository.routeCache["${mapId}.$routeId"]?.let { routeSchema ->
                routeAction.routeName = routeSchema.routeName
              }
            }
          }
        }
      }
    }
    // Replaces the stored routines wholesale; with duplicate ids associateBy keeps the last one.
    repository.patrolRoutines = patrolRoutines.associateBy { it.id }.toMutableMap()
    onResult(patrolRoutines)
  }
}
