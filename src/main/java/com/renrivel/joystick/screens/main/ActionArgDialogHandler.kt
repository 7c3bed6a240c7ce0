package com.renrivel.joystick.screens.main

import androidx.fragment.app.DialogFragment
import com.renrivel.joystick.networking.entity.WayPoint

internal class ActionArgDialogHandler(private val action: WayPoint.Action, private val fragment: MainFragment) : Function2<DialogFragment, String, Unit> {
    override fun invoke(dialog: DialogFragment, text: String) {
        // toInt throws NumberFormatException on empty or non-numeric text. If arg is null, the
        // duration is dropped but the refresh still runs.
        val duration = text.toInt()
        action.arg?.duration = duration
        fragment.refreshActionArg(action)
    }
}
