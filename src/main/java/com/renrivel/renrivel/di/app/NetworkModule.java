/*
 * Supplies network clients and data sources. Each data-source method asks the given Retrofit
 * instance to create an implementation of one API interface, then wraps it in the matching
 * data-source or repository class. Only the event source also takes a VersionTracker. The AIVR
 * client is the exception: it is built from ApiConfig.INSTANCE.getWsBase() and the shared
 * AivrMessageHandler.INSTANCE, and it does not use Retrofit.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.context.ApiConfig;
import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.aivr.AivrMessageHandler;
import com.renrivel.renrivel.networking.auth.AuthApi;
import com.renrivel.renrivel.networking.auth.AuthDataSource;
import com.renrivel.renrivel.networking.inspection.InspectionDataSource;
import com.renrivel.renrivel.networking.inspection.InspectionService;
import com.renrivel.renrivel.networking.stats.StatsApi;
import com.renrivel.renrivel.networking.stats.StatsRepository;
import com.renrivel.renrivel.networking.upload.S3DataSource;
import com.renrivel.renrivel.networking.upload.UploadApi;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.api.ApiService;
import com.renrivel.renrivel.box.cache.BoxApi;
import com.renrivel.renrivel.box.cache.BoxDataSource;
import com.renrivel.renrivel.camera.data.CameraApi;
import com.renrivel.renrivel.camera.data.CameraDataSource;
import com.renrivel.renrivel.data.event.EventDataSource;
import com.renrivel.renrivel.data.event.EventService;
import com.renrivel.renrivel.data.robot.RobotApi;
import com.renrivel.renrivel.data.robot.RobotRemoteDataSource;
import com.renrivel.renrivel.site.SiteDataSource;
import com.renrivel.renrivel.site.SiteService;

public final class NetworkModule {
    public final AivrClient provideAivrService() {
        // A new AivrClient is constructed on every call of this method.
        return new AivrClient(ApiConfig.INSTANCE.getWsBase(), AivrMessageHandler.INSTANCE);
    }

    public final AuthDataSource provideAuthRepository(retrofit2.Retrofit retrofit) {
        // retrofit.create returns a proxy whose methods run the HTTP calls declared on AuthApi,
        // using that Retrofit's base URL, client and converters. The same pattern repeats in each
        // method below.
        AuthApi authApi = retrofit.create(AuthApi.class);
        return new AuthDataSource(authApi);
    }

    public final BoxDataSource provideBoxRemoteSource(retrofit2.Retrofit retrofit) {
        BoxApi service = retrofit.create(BoxApi.class);
        return new BoxDataSource(service);
    }

    public final CameraDataSource provideCameraRemoteSource(retrofit2.Retrofit retrofit) {
        CameraApi service = retrofit.create(CameraApi.class);
        return new CameraDataSource(service);
    }

    /**
     * Returns an EventDataSource. The VersionTracker is passed straight to its constructor
     * alongside the created EventService.
     */
    public final EventDataSource provideVersionRemoteSource(retrofit2.Retrofit retrofit, VersionTracker versionMonitor) {
        EventService service = retrofit.create(EventService.class);
        return new EventDataSource(service, versionMonitor);
    }

    public final InspectionDataSource provideInspectionRepository(retrofit2.Retrofit retrofit) {
        InspectionService inspectionApi = retrofit.create(InspectionService.class);
        return new InspectionDataSource(inspectionApi);
    }

    public final RobotRemoteDataSource provideRobotRemoteSource(retrofit2.Retrofit retrofit) {
        RobotApi service = retrofit.create(RobotApi.class);
        return new RobotRemoteDataSource(service);
    }

    /**
     * Returns an S3DataSource wrapping the UploadApi implementation.
     */
    public final S3DataSource provideServiceRepository(retrofit2.Retrofit retrofit) {
        UploadApi service = retrofit.create(UploadApi.class);
        return new S3DataSource(service);
    }

    public final SiteDataSource provideSiteRemoteSource(retrofit2.Retrofit retrofit) {
        SiteService service = retrofit.create(SiteService.class);
        return new SiteDataSource(service);
    }

    /**
     * Unlike the other methods, the result here is a repository, StatsRepository, built directly
     * on the StatsApi implementation.
     */
    public final StatsRepository provideStatsRepository(retrofit2.Retrofit retrofit) {
        StatsApi service = retrofit.create(StatsApi.class);
        return new StatsRepository(service);
    }

    /**
     * Returns an ApiClient built over the ApiService implementation.
     */
    public final ApiClient provideEventRemoteSource(retrofit2.Retrofit retrofit) {
        ApiService service = retrofit.create(ApiService.class);
        return new ApiClient(service);
    }
}
