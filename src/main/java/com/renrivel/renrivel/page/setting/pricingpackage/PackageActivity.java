/*
 * Hosts the package list screen. It reads a Pricing from the launching intent, reuses the fragment
 * already in content_frame or adds a new one, and then binds a new PackagePresenter to that
 * fragment on every creation.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

public final class PackageActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_basic);
        setupToolbar();
        // This is null when the extra is absent, and PackagePresenter then shows its bad-data
        // dialog instead of a list.
        Pricing pricing = (Pricing) getIntent().getParcelableExtra("KEY_PRICING");
        PackageFragment fragment = (PackageFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only the first time; the presenter below is rebuilt either way.
        if (fragment == null) {
            fragment = PackageFragment.factory.create();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransactionKt.addFragment(fragmentManager, fragment, R.id.content_frame);
        }
        new PackagePresenter(fragment, pricing);
    }
}
