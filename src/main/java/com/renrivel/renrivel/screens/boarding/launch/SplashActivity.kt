/*
 * Chooses the first screen at launch from the saved cookies. When no unexpired cookie whose name
 * contains "jwt" remains, it goes to sign-in; otherwise it runs the refresh use case in a
 * main-thread coroutine scope and then opens the main screen. Each route starts the next activity
 * and finishes this one, so back does not return to the splash. The scope is cancelled in
 * onDestroy, so a refresh still running when the activity is destroyed never navigates.
 */
package com.renrivel.renrivel.screens.boarding.launch

import android.content.Intent
import android.os.Bundle
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.auth.RefreshUseCase
import com.renrivel.renrivel.page.main.MainActivity
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity
import com.renrivel.renrivel.screens.common.ToolbarActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Cookie

class SplashActivity : ToolbarActivity() {

    @Inject
    lateinit var userContext: UserSession

    @Inject
    lateinit var refreshTokenAndGetUserSettingsUseCase: RefreshUseCase

    private val scope = CoroutineScope(Dispatchers.Main)

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun startSignInActivity() {
        startActivity(Intent(this, SignInActivity::class.java))
        finish()
    }

    /**
     * Refreshes the token and the user settings, then opens the main screen
     * whatever the result is.
     */
    private fun updateUserSettingsAndNavigateToMainScreen() {

        scope.launch {
            val result = refreshTokenAndGetUserSettingsUseCase.execute()
            when (result) {
                is RefreshUseCase.Result.Success -> {
                    startMainActivity()
                }
                is RefreshUseCase.Result.Failure -> {
                    startMainActivity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        // Loads every persisted cookie; the loop below removes entries in place through the
        // iterator, so the list is filtered without a separate copy.
        val cookies: MutableList<Cookie> = SharedPrefsCookiePersistor(this).loadAll()

        // Keep only JWT cookies that have not expired yet.
        val iterator = cookies.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val current = System.currentTimeMillis()
            // Example: a cookie named "jwt_token" whose expiresAt is earlier than now is removed,
            // and one named "session" is removed however late it expires. The name check is
            // case-sensitive, so "JWT" does not match.
            if (next.expiresAt() < current || !next.name().contains("jwt")) {
                iterator.remove()
            }
        }

        if (cookies.size < 1) {
            startSignInActivity()
        } else {
            updateUserSettingsAndNavigateToMainScreen()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }


}
