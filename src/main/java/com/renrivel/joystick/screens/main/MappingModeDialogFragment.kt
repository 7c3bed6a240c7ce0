/*
 * Shows every MapAction value as an item in a titled list dialog and reports the tapped one
 * through onChangeState. Labels are built from each value's tagResId in values() order, so the
 * tapped index matches the array index used in onItemChosen. The caller sets onChangeState; it is
 * not saved with the dialog, so after recreation it is null and a tap does nothing.
 */
package com.renrivel.joystick.screens.main

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renrivel.joystick.R
import com.renrivel.joystick.core.enums.MapAction

class MappingModeDialogFragment : DialogFragment() {

    var onChangeState: ((MapAction) -> Unit)? = null

    private fun onItemChosen(controlStates: Array<MapAction>, dialog: DialogInterface, which: Int) {
        onChangeState?.invoke(controlStates[which])
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val controlStates = MapAction.values()
        val tags = controlStates.map { getString(it.tagResId) }.toTypedArray()
        return AlertDialog.Builder(requireActivity())
                .apply {
                    setTitle(getString(R.string.joystick_mapping_mode))
                    setItems(tags) { dialog, which ->
                        onItemChosen(controlStates, dialog, which)
                    }
                }.create()
    }

    companion object {
        fun newInstance(): MappingModeDialogFragment {
            return MappingModeDialogFragment()
        }
    }
}
