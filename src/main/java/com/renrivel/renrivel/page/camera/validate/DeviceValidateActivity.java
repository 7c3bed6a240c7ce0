/*
 * Runs the camera validation screen. It reads the searched device, box id, username, password and
 * camera-setting flag from the launching intent. It then puts a ValidateFragment in the content
 * frame and builds a ValidatePresenterImpl from that fragment, the injected AivrClient and all the
 * intent values. The fragment gets only two boolean flags, and every other intent value goes to
 * the presenter.
 */
package com.renrivel.renrivel.page.camera.validate;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import app.util.FragmentTransactionKt;

public final class DeviceValidateActivity extends ToolbarActivity {

    public AivrClient aivrService;


    public final AivrClient getAivrService() {
        return this.aivrService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the presenter is built because aivrService stays null until it is
        // set, and the presenter is its only reader in this method.
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);
        setupToolbar();
        CameraInfo searchedDevice = (CameraInfo) getIntent().getParcelableExtra("KEY_SEARCHED_DEVICE");
        String boxId = getIntent().getStringExtra("KEY_BOX_ID");
        String deviceUsername = getIntent().getStringExtra("KEY_DEVICE_USERNAME");
        String devicePassword = getIntent().getStringExtra("KEY_DEVICE_PASSWORD");
        boolean fromCameraSetting = getIntent().getBooleanExtra("KEY_FROM_CAMERA_SETTING", false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int contentFrameId = R.id.content_frame;
        // If a fragment is already in the frame, for example one restored after recreation, it is
        // reused instead of adding a second one. A new presenter is still built on every onCreate.
        ValidateFragment validateFragment = (ValidateFragment) supportFragmentManager.findFragmentById(contentFrameId);
        if (validateFragment == null) {
            // With no KEY_SEARCHED_DEVICE extra, searchedDevice is null, so fromEnterUrl is true
            // and the fragment hides its setup section.
            validateFragment = ValidateFragment.FACTORY.newInstance(searchedDevice == null, fromCameraSetting);

            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            FragmentTransactionKt.addFragment(supportFragmentManager2, validateFragment, contentFrameId);

        }
        new ValidatePresenterImpl(validateFragment, getAivrService(), searchedDevice, boxId, fromCameraSetting, deviceUsername, devicePassword);

    }
}
