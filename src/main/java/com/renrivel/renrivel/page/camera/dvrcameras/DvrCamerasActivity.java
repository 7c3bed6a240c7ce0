/*
 * Screen that hosts the DVR device list. On creation it reads the validated devices and a box id
 * from the launching intent. It adds a list fragment only when none is already in the content
 * frame, then creates a presenter that attaches itself to that fragment and feeds it the device
 * list.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.util.FragmentTransactionKt;

public final class DvrCamerasActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_basic);
        setupToolbar();
        // Both extras must be present; a missing devices list or box id fails the not-null checks
        // below and throws.
        ArrayList<CameraDevice> devices = getIntent().getParcelableArrayListExtra("KEY_VALIDATED_CAMERAS");
        String boxId = getIntent().getStringExtra("KEY_BOX_ID");
        DvrCamerasFragment fragment = (DvrCamerasFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first launch; the restored fragment keeps its original box id argument.
        if (fragment == null) {
            DvrCamerasFragment.Companion companion = DvrCamerasFragment.Companion;
            Intrinsics.checkNotNullExpressionValue(boxId, "boxId");
            fragment = companion.newInstance(boxId);

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(supportFragmentManager, fragment, R.id.content_frame);
        }
        Intrinsics.checkNotNullExpressionValue(devices, "devices");
        // The presenter is rebuilt on every onCreate and not stored here; its constructor
        // registers it on the fragment, which keeps it reachable.
        new DvrCamerasPresenter(fragment, devices);
    }
}
