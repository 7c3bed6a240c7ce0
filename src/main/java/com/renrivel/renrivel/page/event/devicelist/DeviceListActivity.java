/*
 * Hosts the device picker screen. After its repositories are injected, it sets up the layout and
 * toolbar and reads the requested device type and any preselected IDs from the launch intent. It
 * then wires a DeviceListFragment to a new DeviceListPresenterImpl. The fragment later ends this
 * activity, passing back the chosen devices as its result.
 */
package com.renrivel.renrivel.page.event.devicelist;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import java.util.ArrayList;

import app.util.FragmentTransactionKt;

public final class DeviceListActivity extends ToolbarActivity {
    public CameraRepository cameraRepository;
    public EventCache eventRepository;
    public RobotRepository robotRepository;

    public final CameraRepository getCameraRepository() {
        return this.cameraRepository;
    }

    public final EventCache getEventRepository() {
        return this.eventRepository;
    }

    public final RobotRepository getRobotRepository() {
        return this.robotRepository;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the repository getters are read below, or the presenter
        // would receive null repositories.
        this.getActivityComponent().inject(this);
        this.setContentView(R.layout.base_activity_fab);
        this.setupToolbar();
        // A missing type extra defaults to 0, which the presenter treats as cameras, and a missing
        // ID list stays null, so nothing is preselected.
        int selectDeviceType = this.getIntent().getIntExtra("KEY_SELECT_DEVICE_TYPE", 0);
        ArrayList<String> selectedDeviceIds = this.getIntent().getStringArrayListExtra("KEY_DEVICE_IDS");
        // After the activity is recreated, the fragment manager restores the earlier fragment in
        // content_frame, so a new one is added only when none is found.
        DeviceListFragment fragment = (DeviceListFragment) this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = DeviceListFragment.FACTORY.create();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransactionKt.addFragment(fragmentManager,
                    fragment,
                    R.id.content_frame);
        }

        // The presenter is not stored in a field, because its constructor registers it with the
        // fragment through setPresenter.
        new DeviceListPresenterImpl(this.getCameraRepository(),
                this.getRobotRepository(),
                this.getEventRepository(),
                fragment,
                selectDeviceType,
                selectedDeviceIds);
    }
}
