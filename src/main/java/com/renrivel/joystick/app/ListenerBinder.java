/*
 * Static helpers that inject repositories by writing the mRobotRepository and mMapRepository
 * fields of a JoystickApplication directly. Each call replaces whatever instance the field held
 * before.
 */
package com.renrivel.joystick.app;

import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.RobotRepository;

public final class ListenerBinder {
    public static void setStatusListener(JoystickApplication app, RobotRepository repository) {
        app.mRobotRepository = repository;
    }

    public static void setDataListener(JoystickApplication app, RoboxRepository repository) {
        app.mMapRepository = repository;
    }
}
