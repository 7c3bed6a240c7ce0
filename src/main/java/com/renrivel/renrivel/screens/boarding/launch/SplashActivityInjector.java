/*
 * Static setters that place a refresh use case and a user session into a SplashActivity's fields,
 * so an injector can fill them from outside the activity.
 */
package com.renrivel.renrivel.screens.boarding.launch;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.auth.RefreshUseCase;

public final class SplashActivityInjector {

    public static void setLaunchUseCase(SplashActivity activity, RefreshUseCase value) {
        activity.refreshTokenAndGetUserSettingsUseCase = value;
    }

    public static void setUserContext(SplashActivity activity, UserSession value) {
        activity.userContext = value;
    }
}
