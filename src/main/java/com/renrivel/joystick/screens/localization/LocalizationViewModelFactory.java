/*
 * Supplies LocalizationViewModel instances for dependency injection. get pulls a repository from
 * the provider on every call and wraps it in a new view model, whose constructor subscribes to the
 * repository's map stream at once. The static newInstance builds one from a repository passed in
 * directly.
 */
package com.renrivel.joystick.screens.localization;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationViewModelFactory
implements Factory<LocalizationViewModel> {

    private final Provider<RobotRepository> robotRepositoryProvider;

    public LocalizationViewModelFactory(Provider<RobotRepository> robotRepositoryProvider) {
        this.robotRepositoryProvider = robotRepositoryProvider;
    }

    public static LocalizationViewModelFactory create(Provider<RobotRepository> robotRepositoryProvider) {
        return new LocalizationViewModelFactory(robotRepositoryProvider);
    }

    public static LocalizationViewModel newInstance(RobotRepository robotRepository) {
        return new LocalizationViewModel(robotRepository);
    }

    @Override
    public LocalizationViewModel get() {
        return LocalizationViewModelFactory.newInstance(this.robotRepositoryProvider.get());
    }
}
