/*
 * Presenter contract for sign-up; the fragment calls submit when its button is pressed.
 */
package com.renrivel.renrivel.screens.boarding.signup;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface SignUpPresenter extends BasePresenter {
  void submit();
}
