/*
 * Base class for bottom sheets that need dependency injection and dialogs. It builds one
 * activity-scoped component the first time one is requested and keeps it. Every dialog goes
 * through a helper bound to the child fragment manager. That helper is created in onCreate, so any
 * dialog method called before then reads an uninitialized lateinit and throws.
 */
package com.renrivel.renrivel.screens.common

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.util.DialogHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrivel.foundation.view.dialog.MessageDialogFragment
import com.renrivel.foundation.view.dialog.ProgressDialogFragment
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until the first read of activityComponent, then holds the single instance.
     */
    private var activityComponentInstance: ActivityComponent? = null

    private val appComponent: AppComponent
        get() =
            (requireActivity().application as App).applicationComponent

    private lateinit var mDialogHelper: DialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogHelper = DialogHelper(childFragmentManager)
    }

    /**
     * exposing activity component
     */
    val activityComponent: ActivityComponent
        get() {
            // Builds the subcomponent with a toast module for the host activity only on the first
            // read and returns the cached one after that. requireActivity throws if the sheet is
            // not attached.
            return activityComponentInstance
                ?: appComponent.createSubcomponent(ToastModule(requireActivity()))
                    .also { activityComponentInstance = it }
        }

    protected fun showInfoDialog(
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

    protected fun showDialog(
        dialogFragment: DialogFragment,
        tag: String?
    ) {
        mDialogHelper.showDialog(dialogFragment, tag)
    }

    protected fun showProgressDialog(
        message: String?
    ) {
        // This tag is the same one that BasePresenterFragment compares against before it dismisses
        // a progress dialog.
        mDialogHelper.showDialog(
            ProgressDialogFragment.Companion.create(
                message
            ), "PROGRESS_DIALOG_ID"
        )
    }
}
