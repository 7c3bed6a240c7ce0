/*
 * Contract for the sign-in screen: shows status, errors, refresh state and an account, supplies
 * the entered name and password, and handles the sign-in click.
 */
package com.renrivel.renrivel.screens.boarding.signin;

import com.renrivel.renrivel.context.ServerEnvironment;
import com.renrivel.renrivel.screens.common.BaseView;

public interface SignInView extends BaseView<SignInPresenter> {

    void showStatus(String status);

    void setRefreshing(boolean refreshing);

    void showAccount(ServerEnvironment account);

    void onSignInClicked();

    String getAccountName();

    String getPassword();

    void showError(Throwable error);
}
