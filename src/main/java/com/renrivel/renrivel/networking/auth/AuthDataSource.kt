package com.renrivel.renrivel.networking.auth

import app.error.RequestException
import app.model.Credentials
import com.renrivel.foundation.entity.UserSchema
import com.renrivel.renrivel.api.ResponseValidator

class AuthDataSource(
        private val mAuthApi: AuthApi
) {
    /**
     * The payload is discarded. The call is kept for the check ResponseValidator applies.
     */
    suspend fun auth(username: String?, password: String?) {
        val response = mAuthApi.login(Credentials(username, password))
        ResponseValidator.INSTANCE.unwrapResponse(response)
    }

    suspend fun authRefresh() {
        val response = mAuthApi.refreshToken()
        ResponseValidator.INSTANCE.unwrapResponse(response)
    }

    /**
     * A null payload becomes a RequestException tagged with the operation name.
     */
    suspend fun me(): UserSchema {
        val response = mAuthApi.getCurrentUser()
        return ResponseValidator.INSTANCE.unwrapResponse(response)
                ?: throw RequestException("me", "user_schema is null.")
    }

    suspend fun signUp(form: SignUpForm?): UserSchema {
        val response = mAuthApi.register(form)
        return ResponseValidator.INSTANCE.unwrapResponse(response)
                ?: throw RequestException("signUp", "user_schema is null.")
    }

}
