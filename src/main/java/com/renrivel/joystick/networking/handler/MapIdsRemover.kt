/*
 * Removes every id in mapIds from the repository's mapSchemas and slamMaps, skipping whichever is
 * null, then calls onResult.
 */
package com.renrivel.joystick.networking.handler

internal class MapIdsRemover(
  private val mapIds: List<String>,
  private val onResult: (Unit) -> Unit,
  private val repository: RobotRepository
) : (Unit) -> Unit {

  override fun invoke(p1: Unit) {
    mapIds.forEach {
      repository.mapSchemas?.remove(it)
      repository.slamMaps?.remove(it)
    }
    onResult(p1)
  }
}
