/*
 * Dagger factory that builds a BoxCameraViewModel from two providers, fetching a box repository
 * and a camera repository from them on each get() call.
 */
package com.renrivel.renrivel.screens.box.camera;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxCameraViewModelFactory implements Factory<BoxCameraViewModel> {
    private final Provider<BoxRepository> boxRepositoryProvider;
    private final Provider<CameraRepository> cameraRepositoryProvider;

    public BoxCameraViewModelFactory(Provider<BoxRepository> boxRepositoryProvider2, Provider<CameraRepository> cameraRepositoryProvider2) {
        this.boxRepositoryProvider = boxRepositoryProvider2;
        this.cameraRepositoryProvider = cameraRepositoryProvider2;
    }

    /**
     * Each call builds a new view model with whatever instances the providers return at that time.
     */
    @Override
    public BoxCameraViewModel get() {
        return newInstance(this.boxRepositoryProvider.get(), this.cameraRepositoryProvider.get());
    }

    public static BoxCameraViewModelFactory create(Provider<BoxRepository> boxRepositoryProvider2, Provider<CameraRepository> cameraRepositoryProvider2) {
        return new BoxCameraViewModelFactory(boxRepositoryProvider2, cameraRepositoryProvider2);
    }

    /**
     * Lets a view model be built directly from repositories, without providers.
     */
    public static BoxCameraViewModel newInstance(BoxRepository boxRepository, CameraRepository cameraRepository) {
        return new BoxCameraViewModel(boxRepository, cameraRepository);
    }
}
