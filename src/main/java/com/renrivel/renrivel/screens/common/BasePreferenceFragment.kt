/*
 * Settings-screen base built on PreferenceFragmentCompat, giving preference screens the same
 * support as the navigation base. It caches one activity component and shows info and prompt
 * dialogs through a helper made in onCreate. It can navigate only along actions the current
 * destination has, and it finishes the activity when the back stack cannot be popped. Through
 * Selectable it never claims back presses.
 */
package com.renrivel.renrivel.screens.common

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceFragmentCompat
import app.util.DialogHelper
import com.renrivel.foundation.view.dialog.ConfirmDialogFragment2
import com.renrivel.foundation.view.dialog.MessageDialogFragment
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule
import com.renrivel.renrivel.utils.Selectable

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), Selectable {

    /**
     * Stays null until activityComponent is first read, then holds the single instance.
     */
    private var activityComponentInstance: ActivityComponent? = null

    private lateinit var mDialogHelper: DialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Info or prompt dialogs requested before this point read an uninitialized lateinit and
        // throw.
        mDialogHelper = DialogHelper(childFragmentManager)
    }

    private val appComponent: AppComponent
        get() =
            (requireActivity().application as App).applicationComponent

    fun showInfoDialog(
        title: String? = null,
        message: String? = null,
        buttonCaption: String? = null,
        onButtonClick: ((DialogFragment) -> Unit)? = null
    ) {
        mDialogHelper.showDialog(
            MessageDialogFragment.Companion.create(
                title,
                message,
                buttonCaption,
                onButtonClick
            ),
            "DIALOG_ID_INFO"
        )
    }

    /**
     * exposing activity component
     */
    val activityComponent: ActivityComponent
        get() {
            // Builds the subcomponent once and returns the cached instance after that. Reading it
            // while detached throws from requireActivity.
            return activityComponentInstance
                ?: appComponent.createSubcomponent(ToastModule(requireActivity()))
                    .also { activityComponentInstance = it }
        }

    /**
     * If the pop fails, this screen is the root of the graph, so the host activity is finished.
     * The safe call skips that step when the fragment is detached.
     */
    protected fun finishActivityIfRoot() {
        val navController = findNavController()
        if (!navController.popBackStack()) {
            activity?.let {
                it.finish()
            }
        }
    }

    // navigates only when the current destination knows the action
    protected fun navigateIfPresent(destination: NavDirections): Unit? =
        findNavController()
            .let {
                // Null means the current destination has no such action and nothing was
                // navigated. Unit means navigate was called.
                if (it.currentDestination?.getAction(destination.actionId) != null) {
                    it.navigate(destination)
                } else {
                    null
                }
            }

    fun showPromptDialog(
        title: String? = null,
        message: String? = null,
        positiveButtonCaption: String? = null,
        negativeButtonCaption: String? = null,
        onPositiveButtonClick: ((DialogFragment) -> Unit)? = null,
        onNegativeButtonClick: ((DialogFragment) -> Unit)? = null
    ) {
        mDialogHelper.showDialog(
            ConfirmDialogFragment2.Companion.create(
                title,
                message,
                positiveButtonCaption,
                negativeButtonCaption,
                onPositiveButtonClick,
                onNegativeButtonClick
            ),
            "DIALOG_ID_PROMPT"
        )
    }

    /**
     * Always false, so ToolbarActivity performs the normal back step unless a subclass overrides
     * this.
     */
    override fun isSelected(): Boolean {
        return false
    }
}
