/*
 * Dagger factory that builds a SanityCheckViewModel from a provided RobotRepository. get asks the
 * provider for a repository and constructs a new view model on every call, so nothing is cached
 * here. create and newInstance are static entry points for the injection wiring.
 */
package com.renrivel.joystick.screens.sanitycheck;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.renrivel.joystick.networking.handler.RobotRepository;

public final class SanityCheckViewModelFactory implements Factory<SanityCheckViewModel> {

    private final Provider<RobotRepository> repositoryProvider;

    public SanityCheckViewModelFactory(Provider<RobotRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SanityCheckViewModelFactory create(Provider<RobotRepository> repositoryProvider) {
        return new SanityCheckViewModelFactory(repositoryProvider);
    }

    public static SanityCheckViewModel newInstance(RobotRepository robotRepository) {
        return new SanityCheckViewModel(robotRepository);
    }

    @Override
    public SanityCheckViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
