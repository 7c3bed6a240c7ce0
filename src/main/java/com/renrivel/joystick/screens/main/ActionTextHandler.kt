/*
 * Sets the action's name to the typed text and passes the updated action to the fragment's view
 * model.
 */
package com.renrivel.joystick.screens.main

import com.renrivel.joystick.networking.entity.WayPoint

internal class ActionTextHandler(private val action: WayPoint.Action, private val fragment: MainFragment) :
  Function1<String, Unit> {
  override fun invoke(text: String) {
    action.name = text
    fragment.viewModel.setWayPointAction(action)
  }
}
