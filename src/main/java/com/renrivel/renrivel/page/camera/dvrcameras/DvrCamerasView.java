/*
 * View contract through which the presenter delivers the DVR devices to display.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

public interface DvrCamerasView extends BaseView<DvrCamerasPresenter> {
    void showDevices(List<CameraDevice> devices);
}
