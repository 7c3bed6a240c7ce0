/*
 * Registers a user from a SignUpForm on the IO dispatcher and returns the resulting schema as
 * Success, or any Exception as Failure.
 */
package com.renrivel.renrivel.auth

import com.renrivel.foundation.entity.UserSchema
import com.renrivel.renrivel.networking.auth.AuthDataSource
import com.renrivel.renrivel.networking.auth.SignUpForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpUseCase(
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

    suspend fun execute(signUpForm: SignUpForm): Result {
        return withContext(Dispatchers.IO) {
            try {
                // A single signUp call returns the schema, so unlike login no separate me()
                // request is made.
                val userSchema = mAuthDataSource.signUp(signUpForm)
                Result.Success(userSchema)
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
    }
}
