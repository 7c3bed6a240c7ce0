/*
 * Static setters that fill DeviceActivity's two public repository fields, so an injector can
 * supply them before onCreate reads them through the getters.
 */
package com.renrivel.renrivel.page.event.device;

import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

public final class DeviceActivityInjector {
    public static void injectCameraRepository(DeviceActivity deviceActivity, CameraRepository cameraRepository) {
        deviceActivity.cameraRepository = cameraRepository;
    }

    public static void injectRobotRepository(DeviceActivity deviceActivity, RobotRepository robotRepository) {
        deviceActivity.robotRepository = robotRepository;
    }
}
