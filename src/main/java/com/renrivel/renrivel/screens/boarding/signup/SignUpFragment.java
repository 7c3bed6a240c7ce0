/*
 * Shows the sign-up form and implements SignUpView for a presenter held by the base fragment. The
 * submit button clears the errors on the name, password and email layouts, then asks the presenter
 * to submit. The presenter reads field text through the getters and reports problems through the
 * show...Error methods, each of which sets one input layout's error from a string resource. Every
 * accessor looks its view up afresh from getView(), so they only work while the fragment's view
 * exists.
 */
package com.renrivel.renrivel.screens.boarding.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpFragment extends BasePresenterFragment<SignUpPresenter> implements SignUpView {
  /**
   * Single shared factory; create() returns a new fragment with no arguments each time.
   */
  public static final Factory factory = new Factory(null);

  public static final class Factory {
    private Factory() {
    }

    public final SignUpFragment create() {
      return new SignUpFragment();
    }

    /**
     * Used by the static field above; the marker argument is ignored and the call delegates to the
     * private constructor.
     */
    public Factory(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  /**
   * Errors are cleared first so only messages raised by this submit stay visible. With no
   * presenter attached, a click just clears the errors.
   */
  private static final void onSubmitClicked(SignUpFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.clearErrors();
    SignUpPresenter presenter = this$0.getPresenter();
    if (presenter != null) {
      presenter.submit();
    }
  }

  /**
   * Passing null to setError removes the message from each of the three layouts that the
   * show...Error methods write to.
   */
  private final void clearErrors() {
    View nameRoot = getView();
    ((TextInputLayout) (nameRoot == null ? null : nameRoot.findViewById(ResourceIds.nameInputLayout))).setError(null);
    View passwordRoot = getView();
    ((TextInputLayout) (passwordRoot == null ? null : passwordRoot.findViewById(ResourceIds.passwordInputLayout))).setError(null);
    View emailRoot = getView();
    ((TextInputLayout) (emailRoot == null ? null : emailRoot.findViewById(ResourceIds.emailInputLayout))).setError(null);
  }

  /**
   * messageRes is a string resource id, and the id itself is what goes to getString.
   */
  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public void showEmailError(int messageRes) {
    // Like every view accessor here, this requires a created view; the layout is found by id on
    // each call.
    View root = getView();
    ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.emailInputLayout))).setError(getString(messageRes));
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public String getFirstName() {
    View root = getView();
    // Returns the current text as a new String, which is empty when the field is blank.
    return ((EditText) (root == null ? null : root.findViewById(ResourceIds.firstNameInput))).getText().toString();
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public String getLastName() {
    View root = getView();
    return ((EditText) (root == null ? null : root.findViewById(ResourceIds.lastNameInput))).getText().toString();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    View root = getView();
    // getView() is already set here because onViewCreated runs after onCreateView returns the
    // inflated layout, so it is the same root as the view parameter.
    View signUpButton = root == null ? null : root.findViewById(ResourceIds.signUpButton);
    ((Button) signUpButton).setOnClickListener(clicked -> onSubmitClicked(this, clicked));
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public String getEmail() {
    View root = getView();
    return ((EditText) (root == null ? null : root.findViewById(ResourceIds.emailInput))).getText().toString();
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public void showPasswordError(int messageRes) {
    View root = getView();
    ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.passwordInputLayout))).setError(getString(messageRes));
  }

  /**
   * Does nothing when getActivity() returns null.
   */
  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public void closeScreen() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public String getPassword() {
    View root = getView();
    return ((EditText) (root == null ? null : root.findViewById(ResourceIds.passwordInput))).getText().toString();
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public String getConfirmPassword() {
    View root = getView();
    // The raw text is returned as typed; no comparison with getPassword happens in this fragment.
    return ((EditText) (root == null ? null : root.findViewById(ResourceIds.confirmPasswordInput))).getText().toString();
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public void showNameError(int messageRes) {
    View root = getView();
    ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.nameInputLayout))).setError(getString(messageRes));
  }

  @Override // com.renrivel.renrivel.screens.boarding.signup.SignUpView
  public String getCompanyName() {
    View root = getView();
    return ((EditText) (root == null ? null : root.findViewById(ResourceIds.companyNameInput))).getText().toString();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_signup, container, false);
  }
}
