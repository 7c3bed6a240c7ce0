/*
 * Builds WifiViewModel instances for Dagger. The factory holds two providers, and each get() pulls
 * one RoboxRepository and one RobotRepository from them and passes both to the constructor. Every
 * call yields a new view model, which starts listening for the device address as soon as it is
 * built.
 */
package com.renrivel.joystick.screens.wifi;

import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiViewModelFactory implements Factory<WifiViewModel> {

    private final Provider<RoboxRepository> mapsRepositoryProvider;
    private final Provider<RobotRepository> robotRepositoryProvider;

    public WifiViewModelFactory(Provider<RoboxRepository> mapsRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider) {

        this.mapsRepositoryProvider = mapsRepositoryProvider;
        this.robotRepositoryProvider = robotRepositoryProvider;
    }

    /**
     * Same as calling the constructor; both providers are stored as given.
     */
    public static WifiViewModelFactory create(Provider<RoboxRepository> mapsRepositoryProvider,
                                              Provider<RobotRepository> robotRepositoryProvider) {
        return new WifiViewModelFactory(mapsRepositoryProvider, robotRepositoryProvider);
    }

    /**
     * Lets callers that already hold both repositories build the view model without providers.
     */
    public static WifiViewModel newInstance(RoboxRepository mapsRepository, RobotRepository robotRepository) {
        return new WifiViewModel(mapsRepository, robotRepository);
    }

    @Override
    public WifiViewModel get() {
        return newInstance(mapsRepositoryProvider.get(), robotRepositoryProvider.get());
    }
}
