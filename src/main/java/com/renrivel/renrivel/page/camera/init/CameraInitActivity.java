/*
 * Hosts the camera setup screen. After injection it reads the validated camera and box id from the
 * intent extras, makes sure one CameraInitFragment sits in the content frame, and builds a
 * presenter that connects the repository, that fragment and the extras.
 */
package com.renrivel.renrivel.page.camera.init;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

public final class CameraInitActivity extends ToolbarActivity {

    public CameraRepository cameraRepository;

    public final CameraRepository getCameraRepository() {
        return cameraRepository;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCameraRepository() is read at the end of onCreate, so the field has to be injected
        // before that point or the presenter gets null.
        getActivityComponent().inject(this);

        setContentView(R.layout.base_activity_basic);
        setupToolbar();

        CameraDevice validatedCamera = (CameraDevice) getIntent().getParcelableExtra("KEY_VALIDATED_CAMERA");
        String boxId = getIntent().getStringExtra("KEY_BOX_ID");

        CameraInitFragment cameraInitFragment =
                (CameraInitFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so looking it up first avoids adding a second copy on top of it.
        if (cameraInitFragment == null) {
            cameraInitFragment = CameraInitFragment.Factory.newInstance(boxId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransactionKt.addFragment(fragmentManager, cameraInitFragment, R.id.content_frame);
        }
        // A new presenter is built on every onCreate, recreation included. It is not stored here;
        // its constructor passes itself to the fragment through setPresenter.
        new CameraInitPresenterImpl(
                getCameraRepository(), cameraInitFragment, validatedCamera, boxId);
    }
}
