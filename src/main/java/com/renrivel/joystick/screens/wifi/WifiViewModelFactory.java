package com.renrivel.joystick.screens.wifi;

import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.RobotRepository;

import h.a.b;

import javax.inject.Inject;

/**
 * Builds WifiViewModel from two providers. Each get() call reads both providers again and returns
 * a new instance. Each instance starts its own robox ip subscription in its constructor.
 */
public final class WifiViewModelFactory implements b<WifiViewModel> {

    private final a<RoboxRepository> mapsRepositoryProvider;
    private final a<RobotRepository> robotRepositoryProvider;

    public WifiViewModelFactory(a<RoboxRepository> mapsRepositoryProvider, a<RobotRepository> robotRepositoryProvider) {

        this.mapsRepositoryProvider = mapsRepositoryProvider;
        this.robotRepositoryProvider = robotRepositoryProvider;
    }

    public static WifiViewModelFactory create(a<RoboxRepository> mapsRepositoryProvider,
                                              a<RobotRepository> robotRepositoryProvider) {
        return new WifiViewModelFactory(mapsRepositoryProvider, robotRepositoryProvider);
    }

    /**
     * Creates the view model directly from ready repositories, without going through the
     * providers.
     */
    public static WifiViewModel newInstance(RoboxRepository mapsRepository, RobotRepository robotRepository) {
        return new WifiViewModel(mapsRepository, robotRepository);
    }

    @Override
    public WifiViewModel get() {
        return newInstance(mapsRepositoryProvider.get(), robotRepositoryProvider.get());
    }
}
