/*
 * Base class for navigation-graph screens. It caches one activity-scoped component and shows info
 * and prompt dialogs through a helper created in onCreate. It wraps NavController so a screen can
 * navigate only when the current destination allows it, or finish the activity when it is the back
 * stack root. Through Selectable it reports that it never consumes back presses, and
 * ToolbarActivity reads that answer.
 */
package com.renrivel.renrivel.screens.common

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.util.DialogHelper
import com.renrivel.foundation.view.dialog.ConfirmDialogFragment2
import com.renrivel.foundation.view.dialog.MessageDialogFragment
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule
import com.renrivel.renrivel.utils.Selectable

abstract class BaseNavigationFragment : Fragment(), Selectable {

    /**
     * Stays null until the first read of activityComponent, then holds the single instance.
     */
    private var activityComponentInstance: ActivityComponent? = null

    private lateinit var mDialogHelper: DialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog methods used before this point read an uninitialized lateinit and throw.
        mDialogHelper = DialogHelper(childFragmentManager)
    }

    private val appComponent: AppComponent
        get() =
            (requireActivity().application as App).applicationComponent

    /**
     * exposing activity component
     */
    val activityComponent: ActivityComponent
        get() {
            // Builds the subcomponent on the first read only, then keeps returning the same
            // instance. requireActivity throws if the fragment is detached.
            return activityComponentInstance
                ?: appComponent.createSubcomponent(ToastModule(requireActivity()))
                    .also { activityComponentInstance = it }
        }

    // navigates only when the current destination knows the action
    protected fun navigateIfPresent(destination: NavDirections): Unit? =
        findNavController()
            .let {
                // Returns Unit after navigating. Returns null when the current destination has no
                // such action, so callers can tell a skipped navigation apart.
                if (it.currentDestination?.getAction(destination.actionId) != null) {
                    it.navigate(destination)
                } else {
                    null
                }
            }

    /**
     * Runs the same action check against a controller the caller passes in, instead of the one
     * findNavController finds for this fragment.
     */
    protected fun navigateIfPresent(destination: NavDirections, navController: NavController): Unit? =
        navController
            .let {
                if (it.currentDestination?.getAction(destination.actionId) != null) {
                    it.navigate(destination)
                } else {
                    null
                }
            }


    /**
     * popBackStack returns false when nothing could be popped, and only then is the host activity
     * finished. When a pop succeeds, the previous destination is shown instead.
     */
    protected fun finishActivityIfRoot() {
        val navController = findNavController()
        if (!navController.popBackStack()) {
            // The null check skips finishing when the fragment is no longer attached.
            activity?.let {
                it.finish()
            }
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
        // Every prompt shares this tag, while info dialogs use a different one.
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

    fun showDialog(
        dialogFragment: DialogFragment,
        tag: String?
    ) {
        mDialogHelper.showDialog(dialogFragment, tag)
    }

    fun showInfoDialog(
        title: String? = null, message: String? = null,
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
     * Always false, so ToolbarActivity falls through to default back handling. Subclasses override
     * this to consume the press.
     */
    override fun isSelected(): Boolean {
        return false
    }
}
