/*
 * Holds the Application given at construction and exposes it. It also assembles a UserSession from
 * ten collaborators supplied by the caller, passing them through unchanged in a fixed order.
 */
package com.renrivel.renrivel.di.app;

import android.app.Application;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.di.app.module.AppCookieJar;
import com.renrivel.renrivel.di.app.module.BaseUrlInterceptor;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.site.SiteRepository;

public final class AppModule {
    /**
     * Set once in the constructor; getApplication returns it as given, with no null check here.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    public final Application getApplication() {
        return mApplication;
    }

    /**
     * Builds a new UserSession on every call. ProvideAppContextFactory calls this by position, so
     * its parameter order must stay in step, and the order is forwarded unchanged to the
     * UserSession constructor.
     */
    public final UserSession provideAppContext(AivrClient client, BaseUrlInterceptor interceptor, AppCookieJar cookieJar, Application application,
        CameraRepository cameraRepo, RobotRepository robotRepo, EventCache eventRepository, BoxRepository boxRepository,
        VersionTracker versionMonitor, SiteRepository siteRepository) {
        return new UserSession(client, interceptor, cookieJar, application, cameraRepo, robotRepo, eventRepository,
            boxRepository, versionMonitor, siteRepository);
    }
}
