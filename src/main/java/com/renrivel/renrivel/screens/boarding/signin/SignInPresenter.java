/*
 * Operations of the sign-in presenter: listing accounts and their items, showing a chosen server
 * environment, resetting the server label, and signing in.
 */
package com.renrivel.renrivel.screens.boarding.signin;

import com.renrivel.renrivel.context.ServerEnvironment;
import com.renrivel.renrivel.screens.common.BasePresenter;

import java.util.List;

public interface SignInPresenter extends BasePresenter {
    void showSelectedAccount(ServerEnvironment accounts);

    List<ServerEnvironment> getAccounts();

    void signIn();

    void resetServerLabel();

    List<AccountItem> getAccountItems();
}
