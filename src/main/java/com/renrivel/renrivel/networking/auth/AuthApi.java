/*
 * Declares Retrofit endpoints for fetching the current user, registering, refreshing a token and
 * logging in. Each method takes a Kotlin Continuation and returns Object, so callers use them as
 * suspending calls that produce a Response wrapping an ApiResponse.
 */
package com.renrivel.renrivel.networking.auth;

import app.model.Credentials;
import com.renrivel.foundation.entity.UserSchema;
import com.renrivel.foundation.entity.common.ApiResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApi {

    // V1 API
    @GET("/api/v1/user/users/me")
    Object getCurrentUser(Continuation<? super Response<ApiResponse<UserSchema>>> cont);

    @POST("/api/v1/user/auth/register")
    Object register(@Body SignUpForm form, Continuation<? super Response<ApiResponse<UserSchema>>> cont);

    /**
     * Refresh and login are typed with ApiResponse of Unit, so their body carries no data payload.
     */
    @GET("/auth/refresh")
    Object refreshToken(Continuation<? super Response<ApiResponse<Unit>>> cont);

    @POST("/auth/")
    Object login(@Body Credentials credentials, Continuation<? super Response<ApiResponse<Unit>>> cont);

}
