/*
 * Adapts AppModule.provideAppContext to a Dagger factory for UserSession. The module and ten
 * providers are stored at construction. Each get call asks every provider for a value, in the
 * order of the module method's parameters, and passes them to the static provideAppContext, which
 * runs the module method and rejects a null result. The module constructs a new UserSession on
 * each call, so each get yields a fresh session.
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

public final class ProvideAppContextFactory implements dagger.internal.Factory<UserSession> {
    /**
     * The module whose provideAppContext builds the session; it is used only through the static
     * method.
     */
    private final AppModule module;
    /**
     * Holds one provider per module parameter. Each provider is read only inside get, never at
     * construction, so building the factory creates no dependency.
     */
    private final javax.inject.Provider<AivrClient> aivrServiceProvider;
    /**
     * Supplies the BaseUrlInterceptor passed second to the module.
     */
    private final javax.inject.Provider<BaseUrlInterceptor> hostSelectionInterceptorProvider;
    private final javax.inject.Provider<AppCookieJar> appCookieJarProvider;
    /**
     * Supplies the Application passed fourth; the module forwards it to UserSession unchanged.
     */
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<CameraRepository> cameraRepositoryProvider;
    private final javax.inject.Provider<RobotRepository> robotRepositoryProvider;
    private final javax.inject.Provider<EventCache> eventRepositoryProvider;
    private final javax.inject.Provider<BoxRepository> boxRepositoryProvider;
    private final javax.inject.Provider<VersionTracker> versionMonitorProvider;
    private final javax.inject.Provider<SiteRepository> siteRepositoryProvider;

    /**
     * Arguments are stored as given, without null checks. Their positions match the module
     * method's parameters after the module itself.
     */
    public ProvideAppContextFactory(AppModule paramAppModule, javax.inject.Provider<AivrClient> paramAivrServiceProvider, javax.inject.Provider<BaseUrlInterceptor> paramHostSelectionInterceptorProvider, javax.inject.Provider<AppCookieJar> paramAppCookieJarProvider, javax.inject.Provider<Application> paramApplicationProvider, javax.inject.Provider<CameraRepository> paramCameraRepositoryProvider, javax.inject.Provider<RobotRepository> paramRobotRepositoryProvider, javax.inject.Provider<EventCache> paramEventRepositoryProvider, javax.inject.Provider<BoxRepository> paramBoxRepositoryProvider, javax.inject.Provider<VersionTracker> paramVersionMonitorProvider, javax.inject.Provider<SiteRepository> paramSiteRepositoryProvider) {
        this.module = paramAppModule;
        this.aivrServiceProvider = paramAivrServiceProvider;
        this.hostSelectionInterceptorProvider = paramHostSelectionInterceptorProvider;
        this.appCookieJarProvider = paramAppCookieJarProvider;
        this.applicationProvider = paramApplicationProvider;
        this.cameraRepositoryProvider = paramCameraRepositoryProvider;
        this.robotRepositoryProvider = paramRobotRepositoryProvider;
        this.eventRepositoryProvider = paramEventRepositoryProvider;
        this.boxRepositoryProvider = paramBoxRepositoryProvider;
        this.versionMonitorProvider = paramVersionMonitorProvider;
        this.siteRepositoryProvider = paramSiteRepositoryProvider;
    }

    /**
     * Static creation helper with the same argument list as the constructor.
     */
    public static ProvideAppContextFactory create(AppModule paramAppModule, javax.inject.Provider<AivrClient> paramAivrServiceProvider, javax.inject.Provider<BaseUrlInterceptor> paramHostSelectionInterceptorProvider, javax.inject.Provider<AppCookieJar> paramAppCookieJarProvider, javax.inject.Provider<Application> paramApplicationProvider, javax.inject.Provider<CameraRepository> paramCameraRepositoryProvider, javax.inject.Provider<RobotRepository> paramRobotRepositoryProvider, javax.inject.Provider<EventCache> paramEventRepositoryProvider, javax.inject.Provider<BoxRepository> paramBoxRepositoryProvider, javax.inject.Provider<VersionTracker> paramVersionMonitorProvider, javax.inject.Provider<SiteRepository> paramSiteRepositoryProvider) {
        return new ProvideAppContextFactory(paramAppModule, paramAivrServiceProvider, paramHostSelectionInterceptorProvider, paramAppCookieJarProvider, paramApplicationProvider, paramCameraRepositoryProvider, paramRobotRepositoryProvider, paramEventRepositoryProvider, paramBoxRepositoryProvider, paramVersionMonitorProvider, paramSiteRepositoryProvider);
    }

    /**
     * Static form, usable without a factory instance. The module's result passes through Preconditions.checkNotNull
     * before the cast, and the argument order must match AppModule.provideAppContext.
     */
    public static UserSession provideAppContext(AppModule paramAppModule, AivrClient paramAivrClient, BaseUrlInterceptor paramBaseUrlInterceptor, AppCookieJar paramAppCookieJar, Application paramApplication, CameraRepository paramCameraRepository, RobotRepository paramRobotRepository, EventCache paramEventCache, BoxRepository paramBoxRepository, VersionTracker paramVersionTracker, SiteRepository paramSiteRepository) {
        // Each argument is forwarded unchanged; none is checked for null here, only the returned
        // session.
        return ((UserSession) dagger.internal.Preconditions.checkNotNull(paramAppModule.provideAppContext(paramAivrClient, paramBaseUrlInterceptor, paramAppCookieJar, paramApplication, paramCameraRepository, paramRobotRepository, paramEventCache, paramBoxRepository, paramVersionTracker, paramSiteRepository)));
    }

    @Override
    public UserSession get() {
        // Every provider's get is called once per invocation, left to right as Java evaluates
        // arguments, so a provider that builds on demand does so each time this factory is asked.
        // Example: two get calls make two calls to each of the ten providers and yield two
        // separate UserSession objects.
        return provideAppContext(this.module, (AivrClient) this.aivrServiceProvider.get(), (BaseUrlInterceptor) this.hostSelectionInterceptorProvider.get(), (AppCookieJar) this.appCookieJarProvider.get(), (Application) this.applicationProvider.get(), (CameraRepository) this.cameraRepositoryProvider.get(), (RobotRepository) this.robotRepositoryProvider.get(), (EventCache) this.eventRepositoryProvider.get(), (BoxRepository) this.boxRepositoryProvider.get(), (VersionTracker) this.versionMonitorProvider.get(), (SiteRepository) this.siteRepositoryProvider.get());
    }
}
