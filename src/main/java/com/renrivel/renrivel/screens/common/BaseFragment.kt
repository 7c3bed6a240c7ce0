package com.renrivel.renrivel.screens.common

import androidx.fragment.app.DialogFragment
import com.renrivel.foundation.view.dialog.ProgressDialogFragment

/**
 * Preference screen with a presenter. The presenter attaches itself through setPresenter and, as
 * in BasePresenterFragment, is bound only while the screen is resumed.
 */
abstract class BaseFragment<T : BasePresenter> : BasePreferenceFragment() {

    private var mPresenter: T? = null

    protected val presenter: T?
        get() = mPresenter

    open fun setPresenter(presenter: T) {
        mPresenter = presenter
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.bind()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.unBind()
    }

    open fun showLoading(loading: Boolean) {
        if (loading) {
            ProgressDialogFragment.Companion.create(null).show(childFragmentManager, "PROGRESS_DIALOG_ID")
        } else {
            (childFragmentManager.findFragmentByTag("PROGRESS_DIALOG_ID") as? DialogFragment)?.dismiss()
        }
    }

    open fun showError(e: Throwable) {
        showInfoDialog(message = e.message)
    }
}
