/*
 * Stores the chosen target id as a string on the action's arg, when arg is not null, then passes
 * the action to the view model.
 */
package com.renrivel.joystick.screens.main

import com.renrivel.joystick.networking.entity.WayPoint

internal class ActionIntArgHandler(private val action: WayPoint.Action, private val fragment: MainFragment) : Function1<Int, Unit> {
  override fun invoke(targetId: Int) {
    action.arg?.targetId = targetId.toString()
    fragment.viewModel.setWayPointAction(action)
  }
}
