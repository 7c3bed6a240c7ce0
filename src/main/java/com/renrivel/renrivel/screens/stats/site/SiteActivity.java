/*
 * Hosts the site-selection screen. It injects dependencies, sets up the toolbar and adds a
 * SiteFragment, then builds a presenter from the repository, the fragment and the site ids passed
 * in the launching Intent.
 */
package com.renrivel.renrivel.screens.stats.site;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

import java.util.ArrayList;

public final class SiteActivity extends ToolbarActivity {
    public SiteRepository siteRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SiteFragment fragment;
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);

        setupToolbar();
        // This is null when the launching Intent has no such extra, and it is passed on unchanged.
        ArrayList<Integer> siteIds = getIntent().getIntegerArrayListExtra("KEY_SITE_IDS");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = (SiteFragment) fragmentManager.findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only on first creation.
        if (fragment == null) {
            fragment = SiteFragment.FACTORY.newInstance();
            FragmentTransactionKt.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }

        // A new presenter is built on every onCreate, including for a restored fragment, and the
        // activity keeps no reference to it.
        new SitePresenterImpl(getSiteRepository(), fragment, siteIds);
    }

    public final SiteRepository getSiteRepository() {
        return this.siteRepository;
    }
}
