/*
 * Dagger factory for LocationViewModel. get asks the provider for a RoboxRepository on each call
 * and builds a new view model from it, while create and newInstance are the static entry points.
 */
package com.renrivel.joystick.screens.routineedit.locationpicker;

import com.renrivel.joystick.networking.api.RoboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPickerViewModel_Factory implements Factory<LocationViewModel> {
    public LocationPickerViewModel_Factory(Provider<RoboxRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LocationViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static LocationPickerViewModel_Factory create(Provider<RoboxRepository> repositoryProvider) {
        return new LocationPickerViewModel_Factory(repositoryProvider);
    }

    public static LocationViewModel newInstance(RoboxRepository repository) {
        return new LocationViewModel(repository);
    }

    /**
     * Queried again on each get call and never cached here.
     */
    private final Provider<RoboxRepository> repositoryProvider;
}
