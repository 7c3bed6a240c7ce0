package com.renrivel.renrivel.screens.box.camera;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraRepository;

import h.a.b;

import j.a.a;

/**
 * Provider that resolves both repositories on every get() call and builds a new view model each
 * time. newInstance builds one directly from already-resolved repositories.
 */
public final class BoxCameraViewModelFactory implements b<BoxCameraViewModel> {
    private final a<BoxRepository> boxRepositoryProvider;
    private final a<CameraRepository> cameraRepositoryProvider;

    public BoxCameraViewModelFactory(a<BoxRepository> boxRepositoryProvider2, a<CameraRepository> cameraRepositoryProvider2) {
        this.boxRepositoryProvider = boxRepositoryProvider2;
        this.cameraRepositoryProvider = cameraRepositoryProvider2;
    }

    @Override
    public BoxCameraViewModel get() {
        return newInstance(this.boxRepositoryProvider.get(), this.cameraRepositoryProvider.get());
    }

    public static BoxCameraViewModelFactory create(a<BoxRepository> boxRepositoryProvider2, a<CameraRepository> cameraRepositoryProvider2) {
        return new BoxCameraViewModelFactory(boxRepositoryProvider2, cameraRepositoryProvider2);
    }

    public static BoxCameraViewModel newInstance(BoxRepository boxRepository, CameraRepository cameraRepository) {
        return new BoxCameraViewModel(boxRepository, cameraRepository);
    }
}
