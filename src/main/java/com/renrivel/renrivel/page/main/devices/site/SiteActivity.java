/*
 * Sets up the site selection screen. After injection and toolbar setup, it reads the site id list
 * from the intent, reuses or adds a SiteFragment in content_frame, and hands the repository,
 * fragment and ids to a new SitePresenterImpl. When it finishes, the fragment sends the chosen ids
 * back under the same KEY_SITE_IDS extra.
 */
package com.renrivel.renrivel.page.main.devices.site;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/*
    Hosts the SiteFragment and creates its presenter with the site ids
    passed in the intent.
*/
public final class SiteActivity
    extends ToolbarActivity {

    public SiteRepository siteRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because getSiteRepository below throws while the field is
        // still null.
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);

        setupToolbar();

        // This is null when the starting intent carries no such extra, and it is passed to the
        // presenter unchanged.
        final ArrayList<Integer>
                siteIds =
                getIntent().getIntegerArrayListExtra("KEY_SITE_IDS");
        SiteFragment
                fragment = (SiteFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // On recreation the FragmentManager has already restored the fragment, so a new one is
        // added only on first creation.
        if (fragment == null) {
            fragment =
                    SiteFragment.Companion.create();
            FragmentManager fragmentManager =
                    getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager,
                    "supportFragmentManager");
            FragmentTransactionKt.addFragment(fragmentManager,
                    fragment,
                    R.id.content_frame);
        }
        // A new presenter is built on every onCreate, including recreation, so it always receives
        // the current fragment instance.
        new SitePresenterImpl(getSiteRepository(),
                fragment,
                siteIds);
    }

    public final SiteRepository getSiteRepository() {
        SiteRepository siteRepository2 = siteRepository;

        // When injection has not run, this throws Kotlin's UninitializedPropertyAccessException
        // instead of returning null.
        if (siteRepository2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("siteRepository");
        }
        return siteRepository2;
    }
}
