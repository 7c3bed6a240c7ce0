/*
 * Shows an alert dialog where the user picks an inspection target from an autocomplete list, and
 * reports the picked target's id through onSelectedListener. onCreateDialog builds the view and
 * keeps the input and its layout in fields. onStart then subscribes to the view model's schema
 * list and asks it to load, so suggestions arrive after those fields are set. A click on a
 * suggestion sets selectedTarget, and the confirm button closes the dialog only once that is set.
 */
package com.renrivel.joystick.screens.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import app.resource.Status
import app.core.model.robot.InspectionTarget
import com.renrivel.joystick.R
import com.renrivel.joystick.di.getAppComponent

class InspectionDialogFragment : DialogFragment() {

    /**
     * Null until a suggestion is clicked; typed text alone never sets it.
     */
    private var selectedTarget: InspectionTarget? = null

    private var targetInput: AutoCompleteTextView? = null
    private var inputLayout: TextInputLayout? = null

    var onSelectedListener: ((targetID: Int) -> Unit)? = null

    // Shared with the host activity
    private val viewModel by activityViewModels<SchemaListViewModel> {
        getAppComponent().instanceProvider
    }

    private fun observeTargets() {
        viewModel.getSchemas().observe(this) {
            when (it.status) {
                // On success the whole suggestion adapter is rebuilt from the returned list; null
                // data leaves the previous suggestions in place.
                Status.SUCCESS -> it.data?.let { data ->
                    val adapter = SchemaSuggestionAdapter(
                        requireContext(),
                        R.layout.joystick_item_inspection_target,
                        data as ArrayList<InspectionTarget>
                    )
                    targetInput?.setAdapter(adapter)
                    targetInput?.setOnItemClickListener { parent, _, position, _ ->
                        selectedTarget = parent?.getItemAtPosition(position) as InspectionTarget
                    }
                }
                Status.ERROR -> {
                    // A load failure shows its message under the input field.
                    inputLayout?.error = it.message
                }
                else -> Unit
            }
        }
    }

    override fun onStart() {
        super.onStart()

        observeTargets()

        viewModel.loadSchemas()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity?.layoutInflater
        @SuppressLint("InflateParams")
        val dialogView = inflater?.inflate(R.layout.joystick_dialog_inspection_target, null)

        targetInput = dialogView?.findViewById(R.id.joystick_target_input)
        inputLayout = dialogView?.findViewById(R.id.joystick_target_input_layout)
        inputLayout?.hint = getString(R.string.joystick_inspection_target_hint)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(dialogView)
            .setPositiveButton(R.string.joystick_confirm, null)
            .setNegativeButton(R.string.joystick_cancel, null)

        val dialog = builder.create()

        // The click handler is set in the show listener instead of being passed to
        // setPositiveButton, so the dialog stays open when no target is chosen. getButton returns
        // the button only once the dialog is shown.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                val selectedTargetID = selectedTarget?.id

                if (selectedTargetID == null) {
                    inputLayout?.error = getString(R.string.joystick_inspection_target_required)
                } else {
                    onSelectedListener?.invoke(selectedTargetID)
                    dismiss()
                }
            }
        }

        return dialog
    }

    companion object {

        fun newInstance(): InspectionDialogFragment =
            InspectionDialogFragment()
    }
}
