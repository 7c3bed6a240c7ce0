/*
 * Builds SavedVideosViewModel instances for Dagger from two providers. get pulls a
 * CameraRepository and a RobotRepository from the providers on each call and passes them to
 * newInstance. Whether repositories are shared across view models therefore depends on how the
 * providers are scoped. create and newInstance are static shortcuts for building the factory and
 * the view model directly.
 */
package com.renrivel.renrivel.page.camera.video;

import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedVideosViewModelFactory implements Factory<SavedVideosViewModel> {
    private final Provider<CameraRepository> cameraRepositoryProvider;
    private final Provider<RobotRepository> robotRepositoryProvider;

    public SavedVideosViewModelFactory(Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider) {
        this.cameraRepositoryProvider = cameraRepositoryProvider;
        this.robotRepositoryProvider = robotRepositoryProvider;
    }

    @Override
    public SavedVideosViewModel get() {
        // Providers are read on every get call, not in the constructor, so each view model
        // receives whatever the providers return at that moment.
        CameraRepository cameraRepository = this.cameraRepositoryProvider.get();
        RobotRepository robotRepository = this.robotRepositoryProvider.get();

        return newInstance(cameraRepository, robotRepository);
    }

    public static final SavedVideosViewModelFactory create(Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider) {
        SavedVideosViewModelFactory factory = new SavedVideosViewModelFactory(cameraRepositoryProvider, robotRepositoryProvider);
        return factory;
    }

    public static final SavedVideosViewModel newInstance(CameraRepository cameraRepository, RobotRepository robotRepository) {
        SavedVideosViewModel viewModel = new SavedVideosViewModel(cameraRepository, robotRepository);
        return viewModel;
    }
}
