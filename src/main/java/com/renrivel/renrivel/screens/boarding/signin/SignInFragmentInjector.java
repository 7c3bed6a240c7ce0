/*
 * Static setter that stores the user session into a SignInFragment's field.
 */
package com.renrivel.renrivel.screens.boarding.signin;

import com.renrivel.renrivel.context.UserSession;

public final class SignInFragmentInjector {

    public static void setUserContext(SignInFragment fragment, UserSession value) {
        fragment.userContext = value;
    }
}
