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

/**
 * Builds each remote source by calling b on the retrofit argument with an interface class and
 * wrapping the result. Nothing is cached here, so every call returns a new wrapper.
 */
public final class NetworkModule {
    public final AivrClient provideAivrService() {
        // Built from ApiConfig.INSTANCE.getWsBase() and the shared AivrMessageHandler. It is the
        // only provider here that takes no retrofit argument.
        return new AivrClient(ApiConfig.INSTANCE.getWsBase(), AivrMessageHandler.INSTANCE);
    }

    public final AuthDataSource provideAuthRepository(p.u retrofit) {
        AuthApi authApi = retrofit.b(AuthApi.class);
        return new AuthDataSource(authApi);
    }

    public final BoxDataSource provideBoxRemoteSource(p.u retrofit) {
        BoxApi service = retrofit.b(BoxApi.class);
        return new BoxDataSource(service);
    }

    public final CameraDataSource provideCameraRemoteSource(p.u retrofit) {
        CameraApi service = retrofit.b(CameraApi.class);
        return new CameraDataSource(service);
    }

    /**
     * Builds the EventDataSource over EventService. It is the only source here that also needs the
     * VersionTracker.
     */
    public final EventDataSource provideVersionRemoteSource(p.u retrofit, VersionTracker versionMonitor) {
        EventService service = retrofit.b(EventService.class);
        return new EventDataSource(service, versionMonitor);
    }

    public final InspectionDataSource provideInspectionRepository(p.u retrofit) {
        InspectionService inspectionApi = retrofit.b(InspectionService.class);
        return new InspectionDataSource(inspectionApi);
    }

    public final RobotRemoteDataSource provideRobotRemoteSource(p.u retrofit) {
        RobotApi service = retrofit.b(RobotApi.class);
        return new RobotRemoteDataSource(service);
    }

    /**
     * Builds the S3DataSource over UploadApi.
     */
    public final S3DataSource provideServiceRepository(p.u retrofit) {
        UploadApi service = retrofit.b(UploadApi.class);
        return new S3DataSource(service);
    }

    public final SiteDataSource provideSiteRemoteSource(p.u retrofit) {
        SiteService service = retrofit.b(SiteService.class);
        return new SiteDataSource(service);
    }

    public final StatsRepository provideStatsRepository(p.u retrofit) {
        StatsApi service = retrofit.b(StatsApi.class);
        return new StatsRepository(service);
    }

    /**
     * Builds the ApiClient over ApiService.
     */
    public final ApiClient provideEventRemoteSource(p.u retrofit) {
        ApiService service = retrofit.b(ApiService.class);
        return new ApiClient(service);
    }
}
