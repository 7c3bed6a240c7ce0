/*
 * Dagger factory that builds CameraSettingsViewModel from a provider of CameraRepository. get()
 * asks the provider for a repository on each call and passes it to newInstance, so each call
 * yields a new view model. create and newInstance are static entry points for callers that hold a
 * provider or a repository.
 */
package com.renrivel.renrivel.page.camera.settings;

import com.renrivel.renrivel.camera.data.CameraRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraSettingsViewModelFactory implements Factory<CameraSettingsViewModel> {
    private final Provider<CameraRepository> cameraRepositoryProvider;

    public CameraSettingsViewModelFactory(Provider<CameraRepository> cameraRepositoryProvider) {
        this.cameraRepositoryProvider = cameraRepositoryProvider;
    }

    public static CameraSettingsViewModelFactory create(Provider<CameraRepository> cameraRepositoryProvider) {
        return new CameraSettingsViewModelFactory(cameraRepositoryProvider);
    }

    public static CameraSettingsViewModel newInstance(CameraRepository cameraRepository) {
        return new CameraSettingsViewModel(cameraRepository);
    }

    @Override
    public CameraSettingsViewModel get() {
        return newInstance(cameraRepositoryProvider.get());
    }
}
