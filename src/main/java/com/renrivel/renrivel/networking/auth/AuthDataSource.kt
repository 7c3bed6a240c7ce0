/*
 * Exposes AuthApi's continuation-taking calls as suspend functions and passes each raw response
 * through ResponseValidator. auth and authRefresh discard the unwrapped value, while me and signUp
 * require a non-null UserSchema.
 */
package com.renrivel.renrivel.networking.auth

import app.error.RequestException
import app.model.Credentials
import com.renrivel.foundation.entity.UserSchema
import com.renrivel.renrivel.api.ResponseValidator
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AuthDataSource(
        private val mAuthApi: AuthApi
) {
    suspend fun auth(username: String?, password: String?) {
        // The current continuation goes straight to AuthApi, so the call either returns a response
        // at once or suspends until AuthApi resumes it.
        val response = suspendCoroutineUninterceptedOrReturn { mAuthApi.login(Credentials(username, password), it) }
        ResponseValidator.INSTANCE.unwrapResponse(response)
    }

    suspend fun authRefresh() {
        val response = suspendCoroutineUninterceptedOrReturn { mAuthApi.refreshToken(it) }
        ResponseValidator.INSTANCE.unwrapResponse(response)
    }

    suspend fun me(): UserSchema {
        val response = suspendCoroutineUninterceptedOrReturn { mAuthApi.getCurrentUser(it) }
        // A null unwrapped user becomes a RequestException tagged "me"; signUp does the same with
        // "signUp".
        return ResponseValidator.INSTANCE.unwrapResponse(response)
                ?: throw RequestException("me", "user_schema is null.")
    }

    suspend fun signUp(form: SignUpForm?): UserSchema {
        val response = suspendCoroutineUninterceptedOrReturn { mAuthApi.register(form, it) }
        return ResponseValidator.INSTANCE.unwrapResponse(response)
                ?: throw RequestException("signUp", "user_schema is null.")
    }

}
