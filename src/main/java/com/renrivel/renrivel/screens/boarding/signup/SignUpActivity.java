/*
 * Hosts the sign-up screen. After injecting its use case and inflating a basic layout with a
 * toolbar, it reuses or adds a SignUpFragment in the content frame. It then builds a
 * SignUpPresenter2 that ties that fragment, the use case and a timezone id from the launching
 * intent together.
 */
package com.renrivel.renrivel.screens.boarding.signup;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.auth.SignUpUseCase;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpActivity extends ToolbarActivity {
  /**
   * Set by dependency injection in onCreate. Read it through getSignUpUseCase, which throws an
   * uninitialized property exception while it is still null.
   */
  public SignUpUseCase signUpUseCase;

  public final SignUpUseCase getSignUpUseCase() {
    SignUpUseCase signUpUseCase = this.signUpUseCase;
    if (signUpUseCase != null) {
      return signUpUseCase;
    }
    Intrinsics.throwUninitializedPropertyAccessException("signUpUseCase");
    throw null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    setContentView(R.layout.base_activity_basic);
    setupToolbar();

    // May be null when the launching intent carries no such extra; the value goes to the presenter
    // unchanged.
    String timezoneId = getIntent().getStringExtra("INTENT_EXTRA_KEY_TIMEZONE_ID");

    // After recreation the fragment manager restores the earlier fragment, so a new one is added
    // only when the frame is empty. The presenter is still built on every onCreate.
    SignUpFragment signupFragment = (SignUpFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    if (signupFragment == null) {
      SignUpFragment.Factory factory = SignUpFragment.factory;
      signupFragment = factory.create();
      FragmentManager fragmentManager = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
      FragmentTransactionKt.addFragment(fragmentManager, signupFragment, R.id.content_frame);
    }
    new SignUpPresenter2(signupFragment, getSignUpUseCase(), timezoneId);
  }
}
