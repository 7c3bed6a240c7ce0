package com.renrivel.renrivel.screens.boarding.signup;

import com.renrivel.renrivel.screens.common.BaseView;

import k.b0.b.l_2;
import k.v;

/**
 * The getters return raw field text, and the show*Error methods take string resource ids, not
 * text.
 */
public interface SignUpView extends BaseView<SignUpPresenter> {
  String getCompanyName();

  String getConfirmPassword();

  String getEmail();

  String getFirstName();

  String getLastName();

  String getPassword();

  /**
   * Toggles the refreshing state of the sign-up form.
   */
  void setRefreshing(boolean refreshing);

  void showEmailError(int messageRes);

  void showNameError(int messageRes);

  void showPasswordError(int messageRes);

  void onConfirm(String title, String message, String action, l_2<? super androidx.fragment.app.d, v> callback);

  void closeScreen();
}
