/*
 * Checks the sign-up fields from the view in a fixed order. If all of them pass, it builds a
 * SignUpForm and runs the sign-up use case in a coroutine on the main dispatcher. The first
 * failing check shows one error through the view and stops. The use case result is shown in a
 * confirm dialog, and on success the screen closes from the dialog callback. onDestroy cancels the
 * coroutine scope, and the next submit rebuilds it if it is no longer active.
 */
package com.renrivel.renrivel.screens.boarding.signup

import com.renrivel.renrivel.R
import com.renrivel.renrivel.auth.SignUpUseCase
import com.renrivel.renrivel.networking.auth.SignUpForm
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SignUpPresenter2(
    private val view: SignUpView,
    private val signUpUseCase: SignUpUseCase,
    timeZoneId: String?
) : SignUpPresenter {
    /**
     * A null time zone falls back to the device default id, so the form always gets a non-null
     * value.
     */
    private val timeZoneId = timeZoneId ?: TimeZone.getDefault().id

    private var scope = CoroutineScope(Dispatchers.Main)

    init {
        view.setPresenter(this)
    }

    override fun onDestroy() {
        scope.cancel()
    }

    override fun onStart() {
    }

    override fun submit() {
        if (view.getEmail().isEmpty()) {
            view.showEmailError(R.string.email_is_required)
            return
        }
        // This only requires an @ or a dot somewhere in the email: for example "ab" fails and
        // "a.b" passes.
        val pat = Pattern.compile("^(?=.*[@.])")

        if (pat.matcher(view.getEmail()).find().not()) {
            view.showEmailError(R.string.invalid_email)
            return
        }

        if (view.getPassword().isEmpty()) {
            view.showPasswordError(R.string.password_is_required)
            return
        }

        if (view.getConfirmPassword().isEmpty()) {
            view.showPasswordError(R.string.confirm_password_is_required)
            return
        }

        // The confirmation is checked before the strength rule, so a mismatch is reported even
        // when the password is also too weak.
        if (!view.getConfirmPassword().contentEquals(view.getPassword())) {
            view.showPasswordError(R.string.password_not_match)
            return
        }

        // Lower case, upper case, special character and at least 10 characters
        val pat2 = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#\$%\\^&\\*_])(?=.{10,})")

        // For example "Abcdefgh!1" passes, with lower case b, upper case A, the ! and exactly 10
        // characters.
        if (pat2.matcher(view.getPassword()).find().not()) {
            view.showPasswordError(R.string.invalid_password)
            return
        }

        // Empty optional fields are sent as null, not as empty strings. The company name goes in
        // the form's referral field. SignUpForm is Java, so the arguments are positional.
        val form = SignUpForm(
            view.getEmail(),
            view.getPassword(),
            timeZoneId,
            if (view.getCompanyName().isNullOrEmpty()) null else view.getCompanyName(),
            if (view.getFirstName().isNullOrEmpty()) null else view.getFirstName(),
            if (view.getLastName().isNullOrEmpty()) null else view.getLastName()
        )
        signUp(form)
    }

    private fun signUp(form: SignUpForm) {
        view.setRefreshing(true)
        // After onDestroy cancels the scope it stays inactive, so a new one is made here; a launch
        // in the cancelled scope would not run the request.
        if (scope.isActive.not()) {
            scope = CoroutineScope(Dispatchers.Main)
        }
        scope.launch {
            when (val result = signUpUseCase.execute(form)) {
                is SignUpUseCase.Result.Success -> {
                    view.setRefreshing(false)
                    view.onConfirm(
                        null,
                        "Succeed. Please sign in.",
                        null
                    ) { view.closeScreen() }
                }
                is SignUpUseCase.Result.Failure -> {

                    view.setRefreshing(false)
                    view.onConfirm(
                        null,
                        result.throwable.message,
                        null,
                        null
                    )

                }
            }
        }
    }
}
