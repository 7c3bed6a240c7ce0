/*
 * Hosts a SiteFragment that lets the user pick sites, and wires it to a new SitePresenterImpl. The
 * site ids passed in under the "KEY_SITE_IDS" extra go to the presenter, along with the injected
 * SiteRepository. The fragment sends its chosen ids back through the activity result under the
 * same key.
 */
package com.renrivel.renrivel.page.event.site;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import java.util.ArrayList;

import app.util.FragmentTransactionKt;
import kotlin.jvm.internal.Intrinsics;

public final class SiteActivity extends ToolbarActivity {
    public SiteRepository siteRepository;

    public final SiteRepository getSiteRepository() {
        SiteRepository siteRepository = this.siteRepository;
        if (siteRepository != null) {
            return siteRepository;
        }
        // Reading the repository before injection has run throws an exception rather than
        // returning null.
        Intrinsics.throwUninitializedPropertyAccessException("siteRepository");
        throw null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection has to come before getSiteRepository() below, or that call throws.
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);
        setupToolbar();
        // This is null when the caller set no "KEY_SITE_IDS" extra, and the null is passed to the
        // presenter as is.
        ArrayList<Integer> integerArrayListExtra = getIntent().getIntegerArrayListExtra("KEY_SITE_IDS");
        SiteFragment siteFragment = (SiteFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After a configuration change the fragment manager restores the old fragment, so a new
        // one is added only when none exists, which avoids two stacked copies.
        if (siteFragment == null) {
            siteFragment = SiteFragment.Companion.create();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(fragmentManager, siteFragment, R.id.content_frame);
        }
        // A new presenter is built on every onCreate and handed the fragment; the activity keeps
        // no reference to it.
        new SitePresenterImpl(getSiteRepository(), siteFragment, integerArrayListExtra);
    }
}
