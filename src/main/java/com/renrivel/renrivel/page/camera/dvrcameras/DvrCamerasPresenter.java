/*
 * Presenter that hands a fixed device list to its view. The constructor registers the presenter on
 * the view, and each onStart pushes the same list to the view again.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.screens.common.BasePresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DvrCamerasPresenter implements BasePresenter {
    private final DvrCamerasView view;
    private final List<CameraDevice> devices;

    public DvrCamerasPresenter(DvrCamerasView mView, List<CameraDevice> mDevices) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(mDevices, "mDevices");

        view = mView;
        devices = mDevices;
        // Registration happens in the constructor, so creating the presenter is enough to attach
        // it to the view.
        mView.setPresenter(this);
    }

    @Override
    public void onStart() {
        // The list is the one passed in, not a copy, so every start shows its contents as of that
        // moment.
        view.showDevices(devices);
    }

    @Override
    public void onDestroy() {
    }
}
