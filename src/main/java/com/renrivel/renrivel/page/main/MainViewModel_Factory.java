/*
 * Builds MainViewModel instances from four providers: the version tracker and the camera, robot
 * and site repositories. The providers are stored at construction, and each get call asks every
 * provider for a value and passes the results to newInstance in the order the view model's
 * constructor expects. Whether dependencies are shared or fresh is therefore decided by the
 * providers.
 */
package com.renrivel.renrivel.page.main;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
    private final Provider<VersionTracker> mVersionMonitorProvider;
    private final Provider<CameraRepository> cameraRepositoryProvider;
    private final Provider<RobotRepository> robotRepositoryProvider;
    private final Provider<com.renrivel.renrivel.site.SiteRepository> siteRepositoryProvider;

    public MainViewModel_Factory(Provider<VersionTracker> mVersionMonitorProvider, Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider, Provider<com.renrivel.renrivel.site.SiteRepository> siteRepositoryProvider) {
        super();
        this.mVersionMonitorProvider = mVersionMonitorProvider;
        this.cameraRepositoryProvider = cameraRepositoryProvider;
        this.robotRepositoryProvider = robotRepositoryProvider;
        this.siteRepositoryProvider = siteRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor; it keeps the providers without calling them.
     */
    public static MainViewModel_Factory create(Provider<VersionTracker> versionMonitorProvider, Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider, Provider<com.renrivel.renrivel.site.SiteRepository> siteRepositoryProvider) {
        return new MainViewModel_Factory(versionMonitorProvider, cameraRepositoryProvider, robotRepositoryProvider, siteRepositoryProvider);
    }

    /**
     * Calls the view model constructor directly, for callers that already hold the four
     * dependencies.
     */
    public static MainViewModel newInstance(VersionTracker versionMonitor, CameraRepository cameraRepository, RobotRepository robotRepository, com.renrivel.renrivel.site.SiteRepository siteRepository) {
        return new MainViewModel(versionMonitor, cameraRepository, robotRepository, siteRepository);
    }

    /**
     * Returns a new view model on every call; nothing is cached here.
     */
    @Override
    public MainViewModel get() {
        return newInstance(this.mVersionMonitorProvider.get(), this.cameraRepositoryProvider.get(), this.robotRepositoryProvider.get(), this.siteRepositoryProvider.get());
    }
}
