package com.renrivel.renrivel.page.camera.settings;

import com.renrivel.renrivel.camera.data.CameraRepository;

import h.a.b;

import j.a.a;

public final class CameraSettingsViewModelFactory implements b<CameraSettingsViewModel> {
    private final a<CameraRepository> cameraRepositoryProvider;

    public CameraSettingsViewModelFactory(a<CameraRepository> cameraRepositoryProvider) {
        this.cameraRepositoryProvider = cameraRepositoryProvider;
    }

    public static CameraSettingsViewModelFactory create(a<CameraRepository> cameraRepositoryProvider) {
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
