/*
 * Hosts the sign-in screen. After injection fills in the session and the login use case, it places
 * a SignInFragment in the content frame once and builds a SignInPresenter2 around that fragment
 * with both dependencies.
 */
package com.renrivel.renrivel.screens.boarding.signin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.auth.LoginUseCase;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

import kotlin.jvm.internal.Intrinsics;

public final class SignInActivity extends ToolbarActivity {
    /**
     * Both fields are set by the injector; the getters below fail if it has not run.
     */
    public UserSession userContext;
    public LoginUseCase loginAndGetUserSettingsUseCase;

    public final LoginUseCase getLoginAndGetUserSettingsUseCase() {
        LoginUseCase useCase = this.loginAndGetUserSettingsUseCase;
        if (useCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginAndGetUserSettingsUseCase");
            throw null;
        }
        return useCase;
    }

    public final UserSession getUserContext() {
        UserSession session = this.userContext;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userContext");
            throw null;
        }

        return session;
    }

    // Back leaves to the home screen instead of returning to a previous screen.
    @Override
    public void onBackPressed() {
        // Starts the launcher home screen as a new task; the activity itself is not finished.
        this.startActivity((new Intent("android.intent.action.MAIN")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addCategory("android.intent.category.HOME"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the getters that are used when the presenter is built below.
        this.getActivityComponent().inject(this);
        this.setContentView(R.layout.activity_signin);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // A fragment restored by the manager after recreation is reused, so a second copy is not
        // added to the frame.
        SignInFragment baseFragment = (SignInFragment) fragmentManager.findFragmentById(R.id.content_frame);
        if (baseFragment == null) {
            baseFragment = SignInFragment.Companion.newInstance();
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(supportFragmentManager, baseFragment, R.id.content_frame);
        }

        // A fresh presenter is made on each onCreate and is not kept in a field here.
        new SignInPresenter2(baseFragment, this.getUserContext(), this.getLoginAndGetUserSettingsUseCase());

    }

}
