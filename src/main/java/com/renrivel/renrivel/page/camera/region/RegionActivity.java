/*
 * Hosts the region-picking screen. It reads the selected region string and a snapshot from the
 * launching intent, then adds a fragment built from them to the content frame.
 */
package com.renrivel.renrivel.page.camera.region;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

public final class RegionActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        setContentView(R.layout.base_activity_fab);

        setupToolbar();

        String selectedRegion = getIntent().getStringExtra("INTENT_EXTRA_KEY_SELECTED_REGION");
        Snapshot snapshot = getIntent().getParcelableExtra("KEY_SNAPSHOT_PARCELABLE");

        // The lookup by container id finds a fragment the framework restored after recreation, so
        // a second copy is added only when none exists.
        RegionFragment regionFragment = (RegionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (regionFragment == null) {
            regionFragment = RegionFragment.factory.create(selectedRegion, snapshot);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransactionKt.addFragment(fragmentManager, regionFragment, R.id.content_frame);
        }
    }
}
