/*
 * Builds RobotRepository objects for Dagger from three providers held in final fields, set through
 * the constructor or create(). Each get() asks every provider for one value and passes the three,
 * in the same order, to newInstance, which does the construction.
 */
package com.renrivel.joystick.networking.handler;

import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.address.AddressStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<RobotRepository> {

    private final Provider<RoboxRepository> connectionProvider;

    private final Provider<AddressStore> configProvider;

    private final Provider<RobotApi> sessionProvider;

    public HandlerFactory(Provider<RoboxRepository> connectionProvider,
                          Provider<AddressStore> configProvider, Provider<RobotApi> sessionProvider) {

        this.connectionProvider = connectionProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static HandlerFactory create(Provider<RoboxRepository> connectionProvider, Provider<AddressStore> configProvider,
                                        Provider<RobotApi> sessionProvider) {
        return new HandlerFactory(connectionProvider, configProvider, sessionProvider);
    }

    public static RobotRepository newInstance(RoboxRepository repository, AddressStore addressStore,
                                              RobotApi robotApi) {
        return new RobotRepository(repository, addressStore, robotApi);
    }

    @Override
    public RobotRepository get() {
        // A new RobotRepository is constructed on every call; whether its three dependencies are
        // shared between calls depends only on what each provider returns.
        return HandlerFactory.newInstance(connectionProvider.get(), configProvider.get(), sessionProvider.get());
    }
}
