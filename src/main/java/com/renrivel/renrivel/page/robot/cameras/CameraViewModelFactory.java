/*
 * Dagger factory that builds RobotCamerasViewModel from three injected providers. get pulls a
 * value from each provider and hands them to provideInstance in the order AivrClient,
 * RoboxRepository, CameraRepository, so each get call constructs a new view model.
 */
package com.renrivel.renrivel.page.robot.cameras;

import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.aivr.RoboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraViewModelFactory implements Factory<RobotCamerasViewModel> {
    /**
     * Supplies the AivrClient, the first view model argument; aivrProvider supplies the
     * RoboxRepository and deviceProvider the CameraRepository, so keep the constructor argument
     * order.
     */
    private final Provider<AivrClient> repositoryProvider;

    private final Provider<RoboxRepository> aivrProvider;

    private final Provider<CameraRepository> deviceProvider;

    public CameraViewModelFactory(Provider<AivrClient> repositoryProvider,
            Provider<RoboxRepository> aivrProvider, Provider<CameraRepository> deviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.aivrProvider = aivrProvider;
        this.deviceProvider = deviceProvider;
    }

    public static CameraViewModelFactory newInstance(Provider<AivrClient> repositoryProvider,
            Provider<RoboxRepository> aivrProvider, Provider<CameraRepository> deviceProvider) {
        return new CameraViewModelFactory(repositoryProvider, aivrProvider, deviceProvider);
    }

    /**
     * Static so the view model can also be built directly from already resolved dependencies,
     * without providers.
     */
    public static RobotCamerasViewModel provideInstance(AivrClient aivrClient,
            RoboxRepository roboxRepository, CameraRepository cameraRepository) {
        return new RobotCamerasViewModel(aivrClient, roboxRepository, cameraRepository);
    }

    @Override
    public RobotCamerasViewModel get() {
        return provideInstance(repositoryProvider.get(), aivrProvider.get(), deviceProvider.get());
    }
}
