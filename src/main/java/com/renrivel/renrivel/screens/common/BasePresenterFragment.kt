/*
 * Base class for screens driven by a presenter. It keeps the presenter passed to setPresenter,
 * binds it in onResume and unbinds it in onPause, so the presenter is bound only between those
 * callbacks. Calls such as setRefreshing, setSwitchState and onConfirm turn into dialogs shown by
 * a helper made in onCreate, each keyed by a fixed tag. Cancelling a progress dialog also unbinds
 * the presenter. handleAuthError redirects to sign-in for auth failures.
 */
package com.renrivel.renrivel.screens.common

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.util.DialogHelper
import app.util.AuthErrorKt
import com.renrivel.foundation.view.dialog.ConfirmDialogFragment2
import com.renrivel.foundation.view.dialog.MessageDialogFragment
import com.renrivel.foundation.view.dialog.ProgressDialogFragment
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity
import com.renrivel.renrivel.utils.Selectable

abstract class BasePresenterFragment<T : BasePresenter> : Fragment(), Selectable {

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Null until setPresenter runs. Every use goes through getPresenter with a safe call, so a
     * missing presenter is simply skipped.
     */
    private var presenter: T? = null
    private lateinit var mDialogHelper: DialogHelper
    private var activityComponentInstance: ActivityComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogHelper = DialogHelper(childFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.unBind()
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.bind()
    }

    private val appComponent: AppComponent
        get() =
            (requireActivity().application as App).applicationComponent

    /**
     * Both accessors are open, so a subclass can keep the presenter elsewhere. setPresenter and
     * every lifecycle use here go through them.
     */
    protected open fun storePresenter(presenter: T?) {
        this.presenter = presenter
    }

    protected open fun getPresenter(): T? {
        return this.presenter
    }

    open fun setPresenter(presenter: T) {
        storePresenter(presenter)
    }

    /**
     * exposing activity component
     */
    val activityComponent: ActivityComponent
        get() {
            return activityComponentInstance
                ?: appComponent.createSubcomponent(ToastModule(requireActivity()))
                    .also { activityComponentInstance = it }
        }

    open fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            val progressDialog = ProgressDialogFragment.Companion.create(null)
            // Cancelling unbinds the presenter but keeps it stored, so the next onResume binds it
            // again.
            progressDialog.setOnClickCancel { getPresenter()?.unBind() }
            mDialogHelper.showDialog(progressDialog, "PROGRESS_DIALOG_ID")
        } else {
            // Dismisses only when the current dialog is the progress dialog. An info or prompt
            // dialog shown in the meantime therefore stays open when refreshing ends.
            if ("PROGRESS_DIALOG_ID" == mDialogHelper.currentDialogId) {
                mDialogHelper.dismissDialog()
            }
        }
    }

    /**
     * Works like setRefreshing but puts a message on the progress dialog. Passing false dismisses
     * under the same tag check.
     */
    open fun setSwitchState(
        enabled: Boolean,
        message: String?
    ) {
        if (enabled) {
            val progressDialog = ProgressDialogFragment.Companion.create(message)
            progressDialog.setOnClickCancel { getPresenter()?.unBind() }
            mDialogHelper.showDialog(progressDialog, "PROGRESS_DIALOG_ID")
        } else {
            if ("PROGRESS_DIALOG_ID" == mDialogHelper.currentDialogId) {
                mDialogHelper.dismissDialog()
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
            ), "DIALOG_ID_INFO"
        )
    }

    /**
     * The views' onConfirm(title, message, button, callback): an info dialog.
     */
    open fun onConfirm(
        title: String?, message: String?,
        buttonCaption: String?,
        onButtonClick: ((DialogFragment) -> Unit)?
    ) = showInfoDialog(title, message, buttonCaption, onButtonClick)

    /**
     * Returns true and starts the sign-in activity when AuthErrorKt classifies the throwable as an
     * auth error. Otherwise it returns false and does nothing, leaving other errors to the caller.
     */
    protected fun handleAuthError(throwable: Throwable): Boolean {
        var result = false
        if (AuthErrorKt.isAuthError(throwable)) {
            result = true
            this.startActivity(Intent(activity, SignInActivity::class.java))
        }
        return result
    }

    /**
     * Always false, so ToolbarActivity performs its default back step for these screens unless a
     * subclass overrides this.
     */
    override fun isSelected(): Boolean {
        return false
    }
}
