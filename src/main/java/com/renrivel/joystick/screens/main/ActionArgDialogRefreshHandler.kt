package com.renrivel.joystick.screens.main

import androidx.fragment.app.DialogFragment
import com.renrivel.joystick.networking.entity.WayPoint

internal class ActionArgDialogRefreshHandler(private val action: WayPoint.Action, private val fragment: MainFragment) : Function2<DialogFragment, String, Unit> {

    override fun invoke(dialog: DialogFragment, text: String) {
        // Empty or non-numeric text is ignored. If arg is null, the value is
        // lost but refreshActionArgDetail still runs.
        val duration = text.toIntOrNull() ?: return
        action.arg?.duration = duration
        fragment.refreshActionArgDetail(action)
    }
}
