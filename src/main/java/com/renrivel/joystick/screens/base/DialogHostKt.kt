/*
 * Kotlin extension functions on BaseDialogFragment that put named, defaulted arguments into fixed
 * positional slots of showInfoDialog, showPromptDialog and showDialog, with null in every slot a
 * call leaves out.
 */
package com.renrivel.joystick.screens.base

import androidx.fragment.app.DialogFragment
import com.renrivel.joystick.R

/*
 * The dialog calls the screens make from Kotlin, with their named and default arguments, over the
 * Java members of BaseDialogFragment.
 */

fun BaseDialogFragment.showDialog(dialogFragment: DialogFragment) = showDialog(dialogFragment, null)

/**
 * helperText is used only when message is null: message null and helperText "Hint" shows "Hint",
 * while any non-null message, even an empty one, wins.
 */
fun BaseDialogFragment.showInfoDialog(title: String? = null, message: String? = null, helperText: String? = null,
                                      onDismiss: ((DialogFragment) -> Unit)? = null) =
    showInfoDialog(title, message ?: helperText, null, onDismiss)

fun BaseDialogFragment.showMessageDialog(title: String? = null, message: String? = null, onConfirm: ((DialogFragment) -> Unit)? = null) =
    showInfoDialog(title, message, null, onConfirm)

/**
 * The title comes from getString, so the fragment must be attached to a context.
 */
fun BaseDialogFragment.showErrorDialog(message: String?) = showInfoDialog(getString(R.string.joystick_error), message, null, null)

/**
 * Non-null lines are joined by a newline: "A" and "B" give "A\nB", "A" alone gives "A", both null
 * give an empty string. onConfirm takes precedence over onClick.
 */
fun BaseDialogFragment.showConfirmDialog(title: String? = null, message: String? = null, helperText: String? = null, positiveLabel: String? = null,
                                         onConfirm: ((DialogFragment) -> Unit)? = null, onClick: ((DialogFragment) -> Unit)? = null) =
    showPromptDialog(title, listOfNotNull(message, helperText).joinToString("\n"), positiveLabel, null, onConfirm ?: onClick, null)

fun BaseDialogFragment.showDialog(message: String, positiveFun: (DialogFragment) -> Unit) = showPromptDialog(null, message, null, null, positiveFun, null)

fun BaseDialogFragment.showDialogFragment(dialogFragment: DialogFragment) = showDialog(dialogFragment, null)
