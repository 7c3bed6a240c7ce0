/*
 * Logs a user in on the IO dispatcher in two steps: it authenticates with the credentials, then
 * fetches the current user's schema. Any Exception from either step becomes Failure rather than
 * being thrown.
 */
package com.renrivel.renrivel.auth

import com.renrivel.foundation.entity.UserSchema
import com.renrivel.renrivel.networking.auth.AuthDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginUseCase(
    private val mAuthDataSource: AuthDataSource
) {

    sealed class Result {
        data class Success(
            val userSchema: UserSchema
        ) : Result()

        data class Failure(
            val throwable: Throwable
        ) : Result()
    }

    suspend fun execute(userName: String, password: String): Result {
        return withContext(Dispatchers.IO) {
            try {
                // auth must finish before me(), and if it throws, me() is never called.
                mAuthDataSource.auth(userName, password)
                val userSchema = mAuthDataSource.me()
                Result.Success(userSchema)
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
    }
}
