/*
 * Writes the sign-up use case straight into the activity's public field, which getSignUpUseCase
 * later returns.
 */
package com.renrivel.renrivel.screens.boarding.signup;

import com.renrivel.renrivel.auth.SignUpUseCase;

public final class SignUpActivityInjector {
  public static void setSignUpUseCase(SignUpActivity instance, SignUpUseCase valueToInject) {
    instance.signUpUseCase = valueToInject;
  }
}
