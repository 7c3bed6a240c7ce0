/*
 * Dagger-style factory that holds one provider for each dependency of CameraDetailViewModel. It
 * builds the view model by drawing one value from each provider and passing them to the
 * constructor in a fixed order: camera repository, robot repository, socket client, then HTTP
 * client. The static create builds the factory, and newInstance builds the view model directly
 * from ready values.
 */
package com.renrivel.renrivel.page.camera.detail;

import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraDetailViewModel_Factory implements Factory<CameraDetailViewModel> {
    private final Provider<CameraRepository> cameraRepositoryProvider;

    private final Provider<RobotRepository> robotRepositoryProvider;

    private final Provider<AivrClient> wsServiceProvider;

    private final Provider<ApiClient> httpDataSourceProvider;

    public CameraDetailViewModel_Factory(Provider<CameraRepository> cameraRepositoryProvider,
            Provider<RobotRepository> robotRepositoryProvider, Provider<AivrClient> wsServiceProvider,
            Provider<ApiClient> httpDataSourceProvider) {
        this.cameraRepositoryProvider = cameraRepositoryProvider;
        this.robotRepositoryProvider = robotRepositoryProvider;
        this.wsServiceProvider = wsServiceProvider;
        this.httpDataSourceProvider = httpDataSourceProvider;
    }

    /**
     * Each call draws a value from all four providers and constructs a new view model, so whether
     * the dependencies are shared across calls depends only on how the providers are bound.
     */
    @Override
    public CameraDetailViewModel get() {
        return newInstance(cameraRepositoryProvider.get(), robotRepositoryProvider.get(),
                wsServiceProvider.get(), httpDataSourceProvider.get());
    }

    /**
     * Wraps the given providers without calling any of them; no dependency is resolved until get
     * runs.
     */
    public static CameraDetailViewModel_Factory create(
            Provider<CameraRepository> cameraRepositoryProvider,
            Provider<RobotRepository> robotRepositoryProvider,
            Provider<AivrClient> wsServiceProvider, Provider<ApiClient> httpDataSourceProvider) {
        return new CameraDetailViewModel_Factory(cameraRepositoryProvider, robotRepositoryProvider,
                wsServiceProvider, httpDataSourceProvider);
    }

    /**
     * Constructs directly from resolved values, bypassing the providers; the argument order must
     * match the view model constructor.
     */
    public static CameraDetailViewModel newInstance(CameraRepository cameraRepository, RobotRepository robotRepository, AivrClient wsService, ApiClient httpDataSource) {
        return new CameraDetailViewModel(cameraRepository, robotRepository, wsService, httpDataSource);
    }
}
