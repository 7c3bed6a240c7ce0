/*
 * Builds LidarViewModel instances for dependency injection. get asks the repository provider for a
 * repository on every call and constructs a new view model around it, while newInstance does the
 * same with a repository already in hand.
 */
package com.renrivel.joystick.screens.lidar;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LidarViewModelFactory
implements Factory<LidarViewModel> {

    private final Provider<RobotRepository> robotRepositoryProvider;

    public LidarViewModelFactory(Provider<RobotRepository> robotRepositoryProvider) {
        this.robotRepositoryProvider = robotRepositoryProvider;
    }

    public static LidarViewModelFactory create(Provider<RobotRepository> robotRepositoryProvider) {
        return new LidarViewModelFactory(robotRepositoryProvider);
    }

    public static LidarViewModel newInstance(RobotRepository robotRepository) {
        return new LidarViewModel(robotRepository);
    }

    @Override
    public LidarViewModel get() {
        return LidarViewModelFactory.newInstance(this.robotRepositoryProvider.get());
    }
}
