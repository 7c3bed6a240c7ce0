/*
 * Hosts the device selection screen. It reads the robot and camera id arrays from the launching
 * intent and makes sure one DeviceFragment sits in the content frame. It then builds a
 * DevicePresenterImpl for that fragment with the two repositories. The presenter's constructor
 * registers itself with the fragment through setPresenter, so this activity keeps no reference to
 * it.
 */
package com.renrivel.renrivel.page.event.device;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceActivity extends ToolbarActivity {
    public CameraRepository cameraRepository;
    public RobotRepository robotRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DeviceFragment contentFragment;
        super.onCreate(savedInstanceState);
        // Injection must run before the repository getters below, which throw if their field is
        // still null.
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);
        setupToolbar();
        String[] stringArrayExtra = getIntent().getStringArrayExtra("KEY_ROBOT_IDS");
        String[] stringArrayExtra2 = getIntent().getStringArrayExtra("KEY_CAMERA_IDS");
        // After a configuration change the fragment manager restores the old fragment, so reusing
        // it avoids stacking a second one in content_frame; a fresh presenter is still built on
        // every onCreate.
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (findFragmentById == null) {
            contentFragment = DeviceFragment.Companion.createInstance();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(supportFragmentManager, contentFragment, R.id.content_frame);
        } else {
            contentFragment = (DeviceFragment) findFragmentById;
        }
        // Arguments go robot ids, then camera ids, matching the constructor's parameter order;
        // either array is null when its extra is absent.
        new DevicePresenterImpl(contentFragment, getCameraRepository(), getRobotRepository(), stringArrayExtra, stringArrayExtra2);
    }

    /**
     * Returns the injected repository, or throws UninitializedPropertyAccessException naming the
     * field when it was never set; the throw null after that call is never reached.
     */
    public final CameraRepository getCameraRepository() {
        CameraRepository cameraRepository = this.cameraRepository;
        if (cameraRepository != null) {
            return cameraRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cameraRepository");
        throw null;
    }

    public final RobotRepository getRobotRepository() {
        RobotRepository robotRepository = this.robotRepository;
        if (robotRepository != null) {
            return robotRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("robotRepository");
        throw null;
    }
}
