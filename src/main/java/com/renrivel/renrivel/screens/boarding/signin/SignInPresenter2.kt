/*
 * Presenter for the sign-in view. It registers itself with the view on construction, reads the
 * credentials from the view, runs the login use case in a main-thread coroutine, and reports
 * progress, errors or success back to the view. It also switches the session's server on request
 * and refreshes the view's title and prefilled e-mail from the session.
 */
package com.renrivel.renrivel.screens.boarding.signin

import com.renrivel.renrivel.context.ServerEnvironment as Server
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.context.getServerItems
import com.renrivel.renrivel.auth.LoginUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class SignInPresenter2 constructor(private val mView: SignInView, private val mUserContext: UserSession, private val mLoginAndGetUserSettingsUseCase: LoginUseCase) : SignInPresenter {

    private var scope = CoroutineScope(Dispatchers.Main)

    init {
        // Registers with the view during construction, so the view can route clicks here as soon
        // as the presenter exists.
        mView.setPresenter(this)
    }

    private fun restoreEmail() {
        mView.showStatus(mUserContext.userName)
    }

    private fun getCurrentServer() = mUserContext.server

    override fun showSelectedAccount(server: Server) {
        mUserContext.switchServer(server)
        mView.showAccount(server)
    }

    /**
     * Runs when the screen resumes: prefills the last user's e-mail and shows the server.
     */
    override fun onStart() {
        resetServerLabel()
    }

    override fun onDestroy() {
        scope.cancel()
    }

    override fun getAccounts(): List<Server> = Server.values().toList()

    override fun getAccountItems(): List<AccountItem> {
        return getCurrentServer().getServerItems()
    }

    override fun signIn() {
        mView.setRefreshing(true)

        // onDestroy cancels the scope, and a cancelled scope starts no new coroutines, so a fresh
        // one is created before launching.
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main)
        }

        scope.launch {
            val email = mView.getAccountName()
            val password = mView.getPassword()

            val result = mLoginAndGetUserSettingsUseCase.execute(email, password)

            when (result) {
                is LoginUseCase.Result.Success -> {
                    val schema = result.userSchema
                    mView.setRefreshing(false)
                    // The session is updated before navigation, so the next screen sees the
                    // signed-in user.
                    mUserContext.onSignIn(schema)
                    mView.onSignInClicked()
                }
                is LoginUseCase.Result.Failure -> {
                    val e = result.throwable
                    Timber.e(e)
                    mView.setRefreshing(false)
                    mView.showError(e)
                }
            }
        }
    }

    override fun resetServerLabel() {
        restoreEmail()
        mView.showAccount(getCurrentServer())
    }
}
