/*
 * Dagger factory that builds a new RouteViewModel on each get() call, taking a repository from the
 * injected Provider at that moment. The static newInstance builds one from a repository the caller
 * already holds.
 */
package com.renrivel.joystick.screens.route;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteViewModelProvider implements Factory<RouteViewModel> {
    private final Provider<RobotRepository> repositoryProvider;

    public RouteViewModelProvider(Provider<RobotRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RouteViewModelProvider create(Provider<RobotRepository> repositoryProvider) {
        return new RouteViewModelProvider(repositoryProvider);
    }

    public static RouteViewModel newInstance(RobotRepository robotRepository) {
        return new RouteViewModel(robotRepository);
    }

    @Override
    public RouteViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
