/*
 * Builds SaveVideoViewModel instances for Dagger's object graph. It holds four providers, one for
 * each constructor argument: a camera repository, a robot repository, an event cache and an API
 * client. Each get() asks every provider for a value and passes the four values, in that fixed
 * order, to the view model's constructor. The static newInstance lets callers that already have
 * the dependencies build the view model without using providers.
 */
package com.renrivel.renrivel.page.event.savevideo;

import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveVideoPresenterFactory implements Factory<SaveVideoViewModel> {
    /**
     * The provider field names follow the view model's argument order: firstProvider is the camera
     * repository, secondProvider the robot repository, thirdProvider the event cache and
     * fourthProvider the API client.
     */
    private final Provider<CameraRepository> firstProvider;
    private final Provider<ApiClient> fourthProvider;
    private final Provider<RobotRepository> secondProvider;
    private final Provider<EventCache> thirdProvider;

    public SaveVideoPresenterFactory(Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider, Provider<EventCache> eventCacheProvider, Provider<ApiClient> apiClientProvider) {
        this.firstProvider = cameraRepositoryProvider;
        this.secondProvider = robotRepositoryProvider;
        this.thirdProvider = eventCacheProvider;
        this.fourthProvider = apiClientProvider;
    }

    public static SaveVideoPresenterFactory create(Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider, Provider<EventCache> eventCacheProvider, Provider<ApiClient> apiClientProvider) {
        return new SaveVideoPresenterFactory(cameraRepositoryProvider, robotRepositoryProvider, eventCacheProvider, apiClientProvider);
    }

    public static SaveVideoViewModel newInstance(CameraRepository cameraRepository, RobotRepository robotRepository, EventCache eventCache, ApiClient apiClient) {
        return new SaveVideoViewModel(cameraRepository, robotRepository, eventCache, apiClient);
    }

    @Override
    public SaveVideoViewModel get() {
        // Each call reads all four providers again, so whether two view models share a dependency
        // depends on how each provider is scoped.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
