/*
 * Contract between the sign-up presenter and its screen. Getters return each form field's current
 * text, and the show...Error methods take string resource ids. setRefreshing reports progress, and
 * onConfirm takes a title, message and action label plus a callback that receives a
 * DialogFragment. closeScreen ends the screen.
 */
package com.renrivel.renrivel.screens.boarding.signup;

import com.renrivel.renrivel.screens.common.BaseView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface SignUpView extends BaseView<SignUpPresenter> {
  String getCompanyName();

  String getConfirmPassword();

  String getEmail();

  String getFirstName();

  String getLastName();

  String getPassword();

  void setRefreshing(boolean refreshing);

  void showEmailError(int messageRes);

  void showNameError(int messageRes);

  void showPasswordError(int messageRes);

  void onConfirm(String title, String message, String action, Function1<? super DialogFragment, Unit> callback);

  void closeScreen();
}
