/*
 * Hosts the time zone picker. It injects an ApiClient and reads two things from the intent: the
 * current time zone id and whether the screen was opened from sign-up. It reuses or adds a
 * TimeZoneFragment built with the same flag, then wires a new TimezonePresenter to that fragment
 * on each creation.
 */
package com.renrivel.renrivel.page.setting.timezone;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import javax.inject.Inject;

public final class TimeZoneActivity extends ToolbarActivity {

    @Inject
    public ApiClient httpDataSource;

    public final ApiClient getHttpDataSource() {
        return httpDataSource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything reads httpDataSource; the presenter below receives
        // it through the getter.
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);
        setupToolbar();
        String timezoneId = getIntent().getStringExtra("INTENT_EXTRA_KEY_TIMEZONE_ID");
        // Defaults to false when the extra is absent. A restored fragment reads the flag from its
        // own saved arguments, not from this value.
        boolean fromSignUp = getIntent().getBooleanExtra("KEY_FROM_SIGN_UP", false);
        TimeZoneFragment fragment =
                (TimeZoneFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A new fragment is added only when none was restored into content_frame.
        if (fragment == null) {
            fragment = TimeZoneFragment.factory.create(fromSignUp);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransactionKt.addFragment(fragmentManager, fragment, R.id.content_frame);
        }
        // A presenter is built on every onCreate, including when the fragment was restored rather
        // than added.
        new TimezonePresenter(getHttpDataSource(), timezoneId, fragment, fromSignUp);
    }
}
