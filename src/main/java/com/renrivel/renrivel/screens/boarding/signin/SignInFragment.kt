/*
 * Sign-in screen that forwards the user's actions to its presenter and shows what the presenter
 * reports back. onViewCreated wires the sign-in button and the password field's keyboard action to
 * signIn, sign-up to the time-zone screen, the forgot-password link to a web view, and the e-mail
 * retrieval link to the workspace screen. The presenter reads credentials through getAccountName
 * and getPassword, and sets the title, prefilled e-mail, error text and final navigation through
 * the SignInView callbacks. Behind a region check, double taps on two side layouts open pickers
 * that fill saved credentials or switch the server.
 */
package com.renrivel.renrivel.screens.boarding.signin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renrivel.renrivel.R
import com.renrivel.renrivel.context.ApiConfig
import com.renrivel.renrivel.context.Region
import com.renrivel.renrivel.context.ServerEnvironment as Server
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.context.getServerItems
import com.renrivel.renrivel.page.main.MainActivity
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivity
import com.renrivel.renrivel.page.setting.webview.WebViewActivity
import com.renrivel.renrivel.screens.boarding.workspace.WorkspaceActivity
import com.renrivel.renrivel.screens.common.BasePresenterFragment
import javax.inject.Inject
import timber.log.Timber

class SignInFragment : BasePresenterFragment<SignInPresenter>(), SignInView {

    companion object {
        fun newInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    /**
     * Created only inside the region check in setupDebugGestureDetectors; when that check fails
     * they stay uninitialized, and nothing reads them because no touch listener is attached.
     */
    private lateinit var mGestureDetectorForRightLayout: GestureDetectorCompat
    private lateinit var mGestureDetectorForLeftLayout: GestureDetectorCompat

    @Inject
    lateinit var userContext: UserSession

    /**
     * Opens the workspace screen on top of this one with custom enter and exit animations; the
     * host activity is not finished, so back returns here.
     */
    private fun startWorkspaceActivity() {
        startActivity(Intent(activity, WorkspaceActivity::class.java))
        activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    private fun setEmailText(string: String) {
        requireView().findViewById<TextInputEditText>(R.id.email_input).setText(string)
    }

    private fun setupForgotPasswordLink() {
        requireView().findViewById<TextView>(R.id.forgot_password).setOnClickListener {
            // The reset page address is built from the configured REST base URL plus a fixed path.
            openWebView(ApiConfig.restApi + "/api_static/auth/reset_password/")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDebugGestureDetectors() {
        // Gesture handling is installed only when the QA region's value equals "prod"; otherwise
        // neither side layout gets a touch listener.
        if ("prod" == Region.QA.value) {
            mGestureDetectorForLeftLayout = GestureDetectorCompat(requireView().findViewById<FrameLayout>(R.id.left_layout).context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    Timber.i("show accounts")
                    showAccountPicker()
                    return true
                }
            })
            // Returning true consumes every touch, so the detector receives the full down and up
            // sequence it needs to recognise a double tap; the layout's own touch handling is
            // bypassed.
            requireView().findViewById<FrameLayout>(R.id.left_layout).setOnTouchListener { _, motionEvent ->
                mGestureDetectorForLeftLayout.onTouchEvent(motionEvent)
                true
            }
            mGestureDetectorForRightLayout = GestureDetectorCompat(requireView().findViewById<FrameLayout>(R.id.right_layout).context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    Timber.i("show server")
                    showServerPicker()
                    return true
                }
            })

            requireView().findViewById<FrameLayout>(R.id.right_layout).setOnTouchListener { _, motionEvent ->
                mGestureDetectorForRightLayout.onTouchEvent(motionEvent)
                true
            }
        }

    }

    private fun setupSignInActions() {
        requireView().findViewById<TextInputEditText>(R.id.password_input).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Handles Done and the unspecified action id, which is what an Enter key press
                // delivers. Any other action returns false so the editor's default behaviour still
                // runs.
                EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE -> {
                    getPresenter()?.signIn()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        requireView().findViewById<MaterialButton>(R.id.sign_in_button).setOnClickListener {
            Timber.i("mFragment=$this, mPresenter=${getPresenter()}")
            getPresenter()?.signIn()
            // Only logs when no presenter is attached; in that case the safe call above has
            // already skipped signIn.
            getPresenter() ?: Timber.e("Presenter is null.")
        }
    }

    private fun setupSignUpButton() {
        requireView().findViewById<MaterialButton>(R.id.sign_up_button).setOnClickListener {
            openTimeZoneScreen()
        }
    }

    private fun showAccountPicker() {
        // Returns without showing anything when no presenter is attached. The items are the saved
        // accounts of the current server. The picker shows their e-mails, and the selected index
        // maps back into the same list: choosing row 1 fills items[1]'s e-mail and password.
        val items = getPresenter()?.getAccountItems() ?: return
        val dialog: ItemPickerDialog = ItemPickerDialog.FACTORY.newInstance(getString(R.string.select_an_account), items.map { it.email }.toTypedArray(), null)
        dialog.setOnItemSelected {
            setEmailText(items[it].email)
            setPassword(items[it].password)
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, "TAG_BOTTOM_SELECT_VIDEO_DIALOG")
    }

    private fun showServerPicker() {
        // Every server is listed by its label, and the dialog title names the server the session
        // currently holds.
        val items = getPresenter()?.getAccounts() ?: return
        val title = getString(R.string.current_server, userContext.server.label)

        val dialog: ItemPickerDialog = ItemPickerDialog.FACTORY.newInstance(
                getString(R.string.select_a_server),
                items.map { it.label }.toTypedArray(),
                title
        )
        dialog.setOnItemSelected { i ->
            val selectedAccount = items[i]
            // Prefills the first saved account of the chosen server, if it has one, before the
            // presenter switches the session's server and updates the title. A server without
            // saved accounts leaves both fields unchanged.
            selectedAccount.getServerItems().firstOrNull()?.let {
                setEmailText(it.email)
                setPassword(it.password)
            }
            getPresenter()?.showSelectedAccount(selectedAccount)
            dialog.dismiss()
        }

        dialog.show(parentFragmentManager, "TAG_BOTTOM_SELECT_VIDEO_DIALOG")
    }

    private fun openTimeZoneScreen() {
        startActivity(Intent(activity, TimeZoneActivity::class.java).putExtra("KEY_FROM_SIGN_UP", true))
    }

    private fun openWebView(url: String) {
        startActivity(Intent(activity, WebViewActivity::class.java).putExtra("INTENT_EXTRA_KEY_URL", url))
    }

    override fun showStatus(text: String) {
        requireView().findViewById<TextInputEditText>(R.id.email_input).let {
            // Fills the e-mail only when the field is empty, so text the user has already typed is
            // not overwritten when the presenter restores the last user name.
            if (it.text.isNullOrEmpty()) {
                it.setText(text)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSignInActions()
        setupSignUpButton()
        setupForgotPasswordLink()
        // Every setup step looks up views through requireView, so it has to run here, after the
        // layout is inflated, not in onCreate.
        setupDebugGestureDetectors()

        requireView().findViewById<TextView>(R.id.retrieve_email).setOnClickListener {
            startWorkspaceActivity()
        }
    }

    override fun getAccountName(): String {
        return requireView().findViewById<TextInputEditText>(R.id.email_input).text.toString()
    }

    override fun showError(throwable: Throwable) {
        // Moves focus to the error layout, then shows the throwable's message as its error text.
        requireView().findViewById<TextInputLayout>(R.id.sign_in_error_layout).requestFocus()
        requireView().findViewById<TextInputLayout>(R.id.sign_in_error_layout).error = throwable.message
    }

    fun setPassword(text: String) {
        requireView().findViewById<TextInputEditText>(R.id.password_input).setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view exists, so userContext is ready by the time the server
        // picker reads the current server label.
        activityComponent.inject(this)
    }

    override fun getPassword(): String {
        return requireView().findViewById<TextInputEditText>(R.id.password_input).text.toString()
    }

    override fun showAccount(server: Server) {
        // Each listed non-production server gets its own title; any other value falls back to the
        // plain sign-in title.
        when (server) {
            Server.STAGING -> {
                requireView().findViewById<TextView>(R.id.sign_in_title).text = getString(R.string.sign_in_to_staging)
            }
            Server.DEV -> {
                requireView().findViewById<TextView>(R.id.sign_in_title).text = getString(R.string.sign_in_to_dev)
            }
            Server.CHINA_DEV -> {
                requireView().findViewById<TextView>(R.id.sign_in_title).text = getString(R.string.sign_in_to_dev_cn)
            }
            Server.CHINA_TEST -> {
                requireView().findViewById<TextView>(R.id.sign_in_title).text = getString(R.string.sign_in_to_test_cn)
            }
            Server.CHINA_WANDA -> {
                requireView().findViewById<TextView>(R.id.sign_in_title).text = getString(R.string.sign_in_to_wanda)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.sign_in_title).text = getString(R.string.sign_in)
            }
        }
    }

    override fun onSignInClicked() {
        // Called by the presenter after a successful login. Finishing the host activity removes
        // the sign-in screen from the back stack.
        startActivity(Intent(context, MainActivity::class.java))
        activity?.finish()
    }

}
