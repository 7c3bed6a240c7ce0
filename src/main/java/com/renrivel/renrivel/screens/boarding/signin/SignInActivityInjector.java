/*
 * Static setters that store the login use case and the user session into a SignInActivity's
 * fields, for its injector to call before those fields are read.
 */
package com.renrivel.renrivel.screens.boarding.signin;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.auth.LoginUseCase;

public final class SignInActivityInjector {

    public static void setLoginAndGetUserSettingsUseCase(SignInActivity activity, LoginUseCase value) {
        activity.loginAndGetUserSettingsUseCase = value;
    }

    public static void setUserContext(SignInActivity activity, UserSession value) {
        activity.userContext = value;
    }
}
