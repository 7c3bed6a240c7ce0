/*
 * Static setters, one per repository, that each assign the matching public field on a given
 * DeviceListActivity. The activity's onCreate reads these fields right after its component
 * injection, so they have to be set by that point.
 */
package com.renrivel.renrivel.page.event.devicelist;

import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.data.robot.RobotRepository;

public final class DeviceListActivityInjector {
    public static void setCameraRepository(DeviceListActivity instance, CameraRepository cameraRepository) {
        instance.cameraRepository = cameraRepository;
    }

    public static void setEventRepository(DeviceListActivity instance, EventCache eventRepository) {
        instance.eventRepository = eventRepository;
    }

    public static void setRobotRepository(DeviceListActivity instance, RobotRepository robotRepository) {
        instance.robotRepository = robotRepository;
    }
}
