package com.renrivel.renrivel.networking.auth

import app.model.Credentials
import com.renrivel.foundation.entity.UserSchema
import com.renrivel.foundation.entity.common.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * These are suspending Retrofit calls. A leading
 * slash resolves each path from the host root, not from the base URL's path.
 */
interface AuthApi {

    // V1 API
    @GET("/api/v1/user/users/me")
    suspend fun getCurrentUser(): Response<ApiResponse<UserSchema>>

    @POST("/api/v1/user/auth/register")
    suspend fun register(@Body form: SignUpForm?): Response<ApiResponse<UserSchema>>

    @GET("/auth/refresh")
    suspend fun refreshToken(): Response<ApiResponse<Unit>>

    @POST("/auth/")
    suspend fun login(@Body credentials: Credentials): Response<ApiResponse<Unit>>

}
