/*
 * Renews the session token, refetches the current user and records the sign-in in UserSession. It
 * does this on the IO dispatcher, off the caller's thread, and reports the outcome as a Result
 * instead of throwing.
 */
package com.renrivel.renrivel.auth

import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.networking.auth.AuthDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshUseCase(
    private val mAuthDataSource: AuthDataSource,
    private val mUserContext: UserSession
) {

    sealed class Result {
        data class Success(
            val unit: Unit
        ) : Result()

        data class Failure(
            val throwable: Throwable
        ) : Result()
    }

    /**
     * onSignIn runs only after both the token refresh and me() succeed. Any Exception along the
     * way becomes Failure.
     */
    suspend fun execute(): Result {
        return withContext(Dispatchers.IO) {
            try {
                mAuthDataSource.authRefresh()
                val userSchema = mAuthDataSource.me()
                mUserContext.onSignIn(userSchema)
                Result.Success(Unit)
            } catch (e: Exception) {
                // Coroutine cancellation is an Exception too, so it also ends up here as Failure.
                Result.Failure(e)
            }
        }
    }
}
