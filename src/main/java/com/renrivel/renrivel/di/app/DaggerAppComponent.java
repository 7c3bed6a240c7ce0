/*
 * Builds the app's object graph and performs member injection from it. A root component takes four
 * modules and creates cached providers in a fixed chain. The client NetworkModule yields the
 * interceptor, cookie jar, OkHttpClient and three Retrofit instances. The data NetworkModule turns
 * those into remote data sources, AppModule2 builds repositories over the sources, and AppModule
 * combines most of them into one shared UserSession. A nested activity-level component, made per
 * ToastModule, reads the outer providers to supply view model factories, a class-keyed
 * ViewModelProvider.Factory and per-screen field injection. A component comes only from the
 * Builder, which needs an AppModule; initialize runs in the constructor, so the graph is wired
 * before any inject call.
 */
package com.renrivel.renrivel.di.app;

import common.arch.core.factory.ViewModelFactory;
import android.app.Application;

import com.renrivel.renrivel.context.App;
import com.renrivel.renrivel.context.SessionBinder;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.aivr.RoboxRepository;
import com.renrivel.renrivel.di.app.module.ApiClientProvider;
import com.renrivel.renrivel.di.app.module.AppCookieJar;
import com.renrivel.renrivel.di.app.module.AuthApiProvider;
import com.renrivel.renrivel.di.app.module.BaseUrlInterceptor;
import com.renrivel.renrivel.di.app.module.BaseUrlInterceptorProvider;
import com.renrivel.renrivel.di.app.module.CookieJarProvider;
import com.renrivel.renrivel.di.app.module.DefaultApiProvider;
import com.renrivel.renrivel.di.app.module.RetrofitProvider;
import com.renrivel.renrivel.di.app.module.UserApiProvider;
import com.renrivel.renrivel.di.module.RepositoryModule;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideAuthRepositoryFactory;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideAuthRepositoryTwoFactory;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideInspectionRepositoryFactory;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideStatsRepositoryFactory;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideStatsRepositoryThreeFactory;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideStatsRepositoryTwoFactory;
import com.renrivel.renrivel.di.module.RepositoryModuleProvideUserAuthRepositoryFactory;
import com.renrivel.renrivel.di.module.ActivityComponent;
import com.renrivel.renrivel.di.module.ToastModule;
import com.renrivel.renrivel.di.module.ToastModuleProvideToasterFactory;
import com.renrivel.renrivel.networking.auth.AuthDataSource;
import com.renrivel.renrivel.networking.inspection.InspectionDataSource;
import com.renrivel.renrivel.networking.stats.StatsRepository;
import com.renrivel.renrivel.networking.upload.S3DataSource;
import com.renrivel.renrivel.page.camera.add.CameraAddActivity;
import com.renrivel.renrivel.page.camera.add.CameraAddActivityInjector;
import com.renrivel.renrivel.page.camera.detail.CameraDetailViewModel;
import com.renrivel.renrivel.page.camera.detail.CameraDetailViewModel_Factory;
import com.renrivel.renrivel.page.camera.init.CameraInitActivity;
import com.renrivel.renrivel.page.camera.init.CameraInitActivityInjector;
import com.renrivel.renrivel.page.camera.rule.RuleActivity;
import com.renrivel.renrivel.page.camera.rule.RuleActivityInjector;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModelFactory;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateInjector;
import com.renrivel.renrivel.page.camera.video.SavedVideosViewModel;
import com.renrivel.renrivel.page.camera.video.SavedVideosViewModelFactory;
import com.renrivel.renrivel.page.event.category.CategoryActivity;
import com.renrivel.renrivel.page.event.category.CategoryActivityMembersInjector;
import com.renrivel.renrivel.page.event.device.DeviceActivity;
import com.renrivel.renrivel.page.event.device.DeviceActivityInjector;
import com.renrivel.renrivel.page.event.devicelist.DeviceListActivity;
import com.renrivel.renrivel.page.event.devicelist.DeviceListActivityInjector;
import com.renrivel.renrivel.page.event.savevideo.SaveVideoPresenterFactory;
import com.renrivel.renrivel.page.event.savevideo.SaveVideoViewModel;
import com.renrivel.renrivel.page.event.site.SiteActivity;
import com.renrivel.renrivel.page.event.site.SiteActivityInjector;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainActivityInjector;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.page.main.MainViewModel_Factory;
import com.renrivel.renrivel.page.main.devices.DevicesViewModel;
import com.renrivel.renrivel.page.main.devices.DevicesViewModelFactory;
import com.renrivel.renrivel.page.main.devices.site.DeviceSiteActivityInjector;
import com.renrivel.renrivel.page.main.events.EventHolderInjector;
import com.renrivel.renrivel.page.main.events.EventViewHolder;
import com.renrivel.renrivel.page.main.events.EventsFragment;
import com.renrivel.renrivel.page.main.events.EventsFragmentInjector;
import com.renrivel.renrivel.page.main.events.EventsViewModel;
import com.renrivel.renrivel.page.main.events.EventsViewModel_Factory;
import com.renrivel.renrivel.page.main.media.upload.InspectionBottomSheetViewModel;
import com.renrivel.renrivel.page.main.media.upload.UploadViewModelFactory;
import com.renrivel.renrivel.page.main.inspection.routine.PatrolRoutineFactory;
import com.renrivel.renrivel.page.main.inspection.routine.PatrolRoutineFragment;
import com.renrivel.renrivel.page.main.inspection.routine.PatrolRoutineFragmentInjector;
import com.renrivel.renrivel.page.main.inspection.routine.PatrolRoutineViewModel;
import com.renrivel.renrivel.page.main.inspection.target.InspectionTargetFactory;
import com.renrivel.renrivel.page.main.inspection.target.InspectionTargetViewModel;
import com.renrivel.renrivel.page.main.settings.SettingsFragment;
import com.renrivel.renrivel.page.main.settings.SettingsFragmentInjector;
import com.renrivel.renrivel.page.robot.cameras.CameraViewModelFactory;
import com.renrivel.renrivel.page.robot.cameras.RobotCamerasViewModel;
import com.renrivel.renrivel.page.robot.detail.RobotDetailViewModel;
import com.renrivel.renrivel.page.robot.detail.RobotDetailViewModel_Factory;
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditActivity;
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditInjector;
import com.renrivel.renrivel.page.robot.macsearch.RobotMacSearchActivity;
import com.renrivel.renrivel.page.robot.macsearch.RobotMacSearchActivityInjector;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsViewModel;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsViewModelFactory;
import com.renrivel.renrivel.page.robot.version.RobotVersionActivity;
import com.renrivel.renrivel.page.robot.version.RobotVersionActivityInjector;
import com.renrivel.renrivel.page.setting.payment.PaymentActivity;
import com.renrivel.renrivel.page.setting.payment.PaymentActivityInjector;
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivity;
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivityInjector;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.box.cache.BoxDataSource;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraDataSource;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.data.event.EventDataSource;
import com.renrivel.renrivel.data.robot.RobotRemoteDataSource;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.site.SiteDataSource;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.screens.boarding.launch.SplashActivity;
import com.renrivel.renrivel.screens.boarding.launch.SplashActivityInjector;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivityInjector;
import com.renrivel.renrivel.screens.boarding.signin.SignInFragment;
import com.renrivel.renrivel.screens.boarding.signin.SignInFragmentInjector;
import com.renrivel.renrivel.screens.boarding.signup.SignUpActivity;
import com.renrivel.renrivel.screens.boarding.signup.SignUpActivityInjector;
import com.renrivel.renrivel.screens.boarding.workspace.UserContextInjector;
import com.renrivel.renrivel.screens.boarding.workspace.WorkspaceFragment;
import com.renrivel.renrivel.screens.box.add.ScanToAddActivity;
import com.renrivel.renrivel.screens.box.add.ScanToAddActivityInjector;
import com.renrivel.renrivel.screens.box.boxes.BoxesFragment;
import com.renrivel.renrivel.screens.box.boxes.BoxesFragmentMembersInjector;
import com.renrivel.renrivel.screens.box.boxes.BoxesViewModel;
import com.renrivel.renrivel.screens.box.boxes.BoxesViewModelFactory;
import com.renrivel.renrivel.screens.box.camera.BoxCameraViewModel;
import com.renrivel.renrivel.screens.box.camera.BoxCameraViewModelFactory;
import com.renrivel.renrivel.screens.box.edit.BoxEditFragment;
import com.renrivel.renrivel.screens.box.edit.BoxEditMembersInjector;
import com.renrivel.renrivel.screens.box.edit.BoxEditViewModel;
import com.renrivel.renrivel.screens.box.edit.BoxEditViewModel_Factory;
import com.renrivel.renrivel.screens.box.version.BoxVersionActivity;
import com.renrivel.renrivel.screens.box.version.BoxVersionMembersInjector;
import com.renrivel.renrivel.screens.stats.StatsFragment;
import com.renrivel.renrivel.screens.stats.StatsFragmentInjector;
import com.renrivel.renrivel.screens.stats.site.SiteRepositoryInjector;
import com.renrivel.renrivel.services.FcmService;
import com.renrivel.renrivel.services.FcmServiceAccess;
import com.renrivel.renrivel.auth.LoginUseCase;
import com.renrivel.renrivel.auth.RefreshUseCase;
import com.renrivel.renrivel.auth.SignUpUseCase;
import com.renrivel.renrivel.inspection.upload.UploadInspectionUseCase;
import com.renrivel.renrivel.temperature.CaseTypesPresenter;
import com.renrivel.renrivel.temperature.EventOverviewPresenter;
import com.renrivel.renrivel.temperature.EventTrendPresenter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Cached ApiClient from the user-API Retrofit. It is handed to FcmService, the settings,
     * payment, time zone, category and main screens, the VersionTracker and three detail or video
     * view models.
     */
    private Provider<ApiClient> dataStoreProvider;
    /**
     * Cached RoboxRepository from AppModule2 with no inputs. The only reader is the robot cameras
     * view model in the nested component.
     */
    private Provider<RoboxRepository> aivrDataProvider;
    /**
     * Cached AivrClient from the data NetworkModule with no inputs. It is created first because
     * box, robot and camera repositories, the VersionTracker and the UserSession all take it.
     */
    private Provider<AivrClient> dataAivrProvider;
    /**
     * Box remote source, assigned inside the argument list that builds the box repository, which
     * is its only consumer here.
     */
    private Provider<BoxDataSource> boxDataSourceProvider;
    /**
     * CameraDataSource over the user-API Retrofit. The camera repository is the only consumer in
     * this class.
     */
    private Provider<CameraDataSource> eventRepositoryProvider;
    /**
     * Cookie jar built from the Application. The OkHttpClient and the UserSession both take this
     * provider, so both get the same jar instance.
     */
    private Provider<AppCookieJar> appCookieJarProvider;
    /**
     * The only provider in initialize not wrapped in DoubleCheck, so no caching is added here.
     * Each get() goes straight to the AppModule factory.
     */
    private Provider<Application> applicationProvider;
    /**
     * RobotRemoteDataSource, assigned inline where the robot repository is built. That repository
     * is its only consumer.
     */
    private Provider<RobotRemoteDataSource> savedVideoProvider;
    /**
     * Retrofit built from the shared OkHttpClient and the Gson converter. It backs seven of the
     * ten remote sources created in initialize.
     */
    private Provider<retrofit2.Retrofit> userApiProvider;
    /**
     * BaseUrlInterceptor from the client module. It is shared by the OkHttpClient and the
     * UserSession, so both hold one instance.
     */
    private Provider<BaseUrlInterceptor> appProvider;
    /**
     * Retrofit from DefaultApiProvider given only the client module; no shared OkHttpClient or
     * converter provider is passed in. It feeds only the S3 data source.
     */
    private Provider<retrofit2.Retrofit> inspectionProvider;
    /**
     * Retrofit from AuthApiProvider over the same OkHttpClient and converter as the user-API one.
     * It feeds the auth and inspection data sources.
     */
    private Provider<retrofit2.Retrofit> robotProvider;
    /**
     * OkHttpClient built from the interceptor, cookie jar and Application. Both the user-API and
     * auth Retrofit instances take it.
     */
    private Provider<OkHttpClient> retrofitProvider;
    /**
     * S3 source over the default-API Retrofit. It is read only by the inspection upload use case
     * in the nested component.
     */
    private Provider<S3DataSource> s3DataSourceProvider;
    /**
     * InspectionDataSource over the auth Retrofit. It is paired with the S3 source inside the
     * upload use case.
     */
    private Provider<InspectionDataSource> inspectionNetworkProvider;
    /**
     * EventDataSource needs the VersionTracker as well as the user-API Retrofit, so it can only be
     * built after that tracker.
     */
    private Provider<EventDataSource> eventDataSourceProvider;
    /**
     * BoxRepository combining the box remote source with the AivrClient.
     */
    private Provider<BoxRepository> boxProvider;
    /**
     * RobotRepository built from the robot remote source, the AivrClient and the site repository.
     */
    private Provider<RobotRepository> userProvider;
    /**
     * Gson converter factory from the client module, shared by the user-API and auth Retrofit
     * instances.
     */
    private Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider;
    /**
     * StatsRepository over the user-API Retrofit. It is the sole input of the three stats
     * presenters.
     */
    private Provider<StatsRepository> networkingEventsProvider;
    /**
     * VersionTracker built from the AivrClient, the ApiClient and the Application.
     */
    private Provider<VersionTracker> cameraProvider;
    private Provider<SiteDataSource> siteDataSourceProvider;
    /**
     * SiteRepository over its remote source. Camera and robot repositories both take it, so it
     * must exist before either.
     */
    private Provider<SiteRepository> siteProvider;
    /**
     * CameraRepository combining the camera source, box repository, AivrClient and site
     * repository.
     */
    private Provider<CameraRepository> deviceProvider;
    /**
     * UserSession, whose factory receives ten providers from the chain. Anything injected with it
     * shares one cached instance per component.
     */
    private Provider<UserSession> appContextProvider;
    /**
     * EventCache wrapping the EventDataSource through AppModule2.
     */
    private Provider<EventCache> deviceListProvider;
    /**
     * AuthDataSource over the auth Retrofit. The login, sign-up and refresh use cases each start
     * from it.
     */
    private Provider<AuthDataSource> networkingProvider;

    /**
     * Private, so the Builder is the only entry point. All provider wiring finishes here, once,
     * before the component is returned to a caller.
     */
    private DaggerAppComponent(AppModule appModuleParam, AppModule2 appModule2Param, NetworkModule networkModuleParam, com.renrivel.renrivel.di.app.module.NetworkModule client) {
        initialize(appModuleParam,appModule2Param,networkModuleParam,client);
    }

    /**
     * Returns a fresh Builder each call. Nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Providers are created in dependency order; most are scoped through DoubleCheck.
    @SuppressWarnings("unchecked")
    private void initialize(AppModule appModuleParam, AppModule2 appModule2Param, NetworkModule networkModuleParam, com.renrivel.renrivel.di.app.module.NetworkModule clientModule) {
        // Java passes each field's current value into a factory, so every provider must be
        // assigned above the line that passes it. A provider used before assignment would be
        // handed over as null. The AivrClient goes first because later lines take it.
        dataAivrProvider = DoubleCheck.provider(ProvideAivrServiceFactory.create(networkModuleParam));
        appProvider = DoubleCheck.provider(BaseUrlInterceptorProvider.create(clientModule));
        // applicationProvider is assigned inside this argument list. That way it exists before the
        // cookie jar captures it and before the OkHttpClient and VersionTracker lines read the
        // field.
        appCookieJarProvider = DoubleCheck.provider(CookieJarProvider.create(clientModule, this.applicationProvider = ProvideApplicationFactory.create(appModuleParam)));
        // The OkHttpClient needs the interceptor, cookie jar and Application providers from the
        // two lines above. It cannot move earlier.
        retrofitProvider = DoubleCheck.provider(RetrofitProvider.create(clientModule, this.appProvider, this.appCookieJarProvider, this.applicationProvider));
        apiClientProvider = DoubleCheck.provider(ApiClientProvider.create(clientModule));
        // The user-API Retrofit depends on the client and converter just created. Most data
        // sources below read this field.
        userApiProvider = DoubleCheck.provider(UserApiProvider.create(clientModule, this.retrofitProvider, this.apiClientProvider));
        eventRepositoryProvider = DoubleCheck.provider(ProvideCameraRemoteSourceFactory.create(networkModuleParam, this.userApiProvider));
        // The box remote source is created and stored in its field within this call. The
        // repository is then cached, so every screen gets one BoxRepository.
        boxProvider = DoubleCheck.provider(BoxRepositoryProvider.create(appModule2Param,this.boxDataSourceProvider = DoubleCheck.provider(ProvideBoxRemoteSourceFactory.create(networkModuleParam, this.userApiProvider)), this.dataAivrProvider));
        siteProvider = DoubleCheck.provider(SiteRepositoryProvider.create(appModule2Param,this.siteDataSourceProvider = DoubleCheck.provider(ProvideSiteRemoteSourceFactory.create(networkModuleParam, this.userApiProvider))));
        // The camera repository takes the box and site repositories, so it must follow both lines
        // above.
        deviceProvider = DoubleCheck.provider(BoxServiceProvider.create(appModule2Param, this.eventRepositoryProvider, this.boxProvider, this.dataAivrProvider, this.siteProvider));
        // The robot remote source is assigned inline. The repository also takes the site
        // repository built two lines earlier.
        userProvider = DoubleCheck.provider(SiteServiceProvider.create(appModule2Param,this.savedVideoProvider = DoubleCheck.provider(ProvideRobotRemoteSourceFactory.create(networkModuleParam, this.userApiProvider)), this.dataAivrProvider, this.siteProvider));
        // The ApiClient is built before the VersionTracker, which takes it as an input.
        dataStoreProvider = DoubleCheck.provider(ProvideEventRemoteSourceFactory.create(networkModuleParam, this.userApiProvider));
        cameraProvider = DoubleCheck.provider(AppContextProvider.create(appModule2Param, this.dataAivrProvider, this.dataStoreProvider, this.applicationProvider));
        // The EventDataSource needs the VersionTracker from the previous line. The EventCache then
        // wraps that cached source.
        deviceListProvider = DoubleCheck.provider(ConfigServiceProvider.create(appModule2Param,this.eventDataSourceProvider = DoubleCheck.provider(ProvideVersionRemoteSourceFactory.create(networkModuleParam, this.userApiProvider, this.cameraProvider))));
        // The UserSession takes ten providers, so it comes after all of them. Because each input
        // is cached, the session gets the same interceptor and cookie jar instances the
        // OkHttpClient was built with.
        appContextProvider = DoubleCheck.provider(ProvideAppContextFactory.create(appModuleParam, this.dataAivrProvider, this.appProvider, this.appCookieJarProvider, this.applicationProvider, this.deviceProvider, this.userProvider, this.deviceListProvider, this.boxProvider, this.cameraProvider, this.siteProvider));
        // The auth Retrofit reuses the OkHttpClient and converter providers, so its calls share
        // the same cookie jar as the user-API Retrofit.
        robotProvider = DoubleCheck.provider(AuthApiProvider.create(clientModule, this.retrofitProvider, this.apiClientProvider));
        networkingProvider = DoubleCheck.provider(ProvideAuthRepositoryFactory.create(networkModuleParam, this.robotProvider));
        // The RoboxRepository has no inputs. Only the nested component reads it, and that
        // component can only be created after this constructor returns, so its late place here is
        // harmless.
        aivrDataProvider = DoubleCheck.provider(AivrClientProvider.create(appModule2Param));
        inspectionNetworkProvider = DoubleCheck.provider(ProvideInspectionRepositoryFactory.create(networkModuleParam, this.robotProvider));
        // The default-API Retrofit is assigned inline and passed at once to the S3 source factory.
        s3DataSourceProvider = DoubleCheck.provider(ProvideServiceRepositoryFactory.create(networkModuleParam, this.inspectionProvider = DoubleCheck.provider(DefaultApiProvider.create(clientModule))));
        // The StatsRepository also sits on the user-API Retrofit.
        networkingEventsProvider = DoubleCheck.provider(ProvideStatsRepositoryFactory.create(networkModuleParam, this.userApiProvider));
    }

    @Override
    public void injectApp(App app) {
        // The App receives the shared UserSession through SessionBinder.
        this.injectApp2(app);
    }

    @Override
    public void injectMainEvent(EventViewHolder eventViewHolder) {
        // Each event view holder passed here receives the same cached UserSession.
        this.injectEvents(eventViewHolder);
    }

    @Override
    public void injectFcmService(FcmService fcmService) {
        // The FCM service is given the cached ApiClient.
        this.injectFcmService2(fcmService);
    }

    @Override
    public ActivityComponent createSubcomponent(ToastModule toastModuleParam) {
        // A null ToastModule fails here with a NullPointerException. Each call builds a new
        // SubComponentImpl with its own view model providers and RepositoryModule, while still
        // reading this component's cached singletons.
        Preconditions.checkNotNull(toastModuleParam);
        return new SubComponentImpl(toastModuleParam);
    }

    /**
     * SubComponentImpl declares its own injectEvents for EventsFragment. That hides this method
     * inside the nested class, so only this outer class calls it.
     */
    private EventViewHolder injectEvents(EventViewHolder eventViewHolder) {
        EventHolderInjector.injectContext(eventViewHolder, this.appContextProvider.get());
        return eventViewHolder;
    }

    private App injectApp2(App app) {
        // Repeated calls bind the same UserSession, because appContextProvider caches the first
        // instance it creates.
        SessionBinder.setSession(app, this.appContextProvider.get());
        return app;
    }

    private FcmService injectFcmService2(FcmService fcmService) {
        // FcmServiceAccess stores the cached ApiClient on the service.
        FcmServiceAccess.assignFcmValue(fcmService, this.dataStoreProvider.get());
        return fcmService;
    }

    /**
     * Only the AppModule has a setter. The other three modules always come from their no-argument
     * constructors.
     */
    public static final class Builder {
        private com.renrivel.renrivel.di.app.module.NetworkModule clientModule;
        private AppModule appModule;
        private AppModule2 appModule2;
        private NetworkModule networkModule;
        private Builder() {}

        public AppComponent build() {
            // Fails with an IllegalStateException if appModule was never set. Every other module
            // is defaulted below.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Defaults fill in only missing modules. Calling build() twice on one Builder reuses
            // those module instances but creates a second component, with its own cached
            // singletons.
            if (appModule2 == null) appModule2 = new AppModule2();
            if (networkModule == null) networkModule = new NetworkModule();
            if (clientModule == null) clientModule = new com.renrivel.renrivel.di.app.module.NetworkModule();
            return new DaggerAppComponent(appModule,appModule2,networkModule,clientModule);
        }
        public Builder appModule(AppModule appModule) {
            // Rejects null at the call site with a NullPointerException, instead of deferring the
            // failure to build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Inner (non-static) class tied to one outer component, whose providers it reads through
     * DaggerAppComponent.this. None of its own providers are wrapped in DoubleCheck, so no caching
     * is added at this level.
     */
    private final class SubComponentImpl implements ActivityComponent {
        private Provider<RobotDetailViewModel> robotDetailViewModelProvider;
        private Provider<BoxesViewModel> boxesViewModelProvider;
        private Provider<BoxEditViewModel> boxEditViewModelProvider;
        private Provider<InspectionTargetViewModel> inspectionTargetViewModelProvider;
        private Provider<InspectionBottomSheetViewModel> inspectionBottomSheetViewModelProvider;
        private Provider<EventsViewModel> eventsViewModelProvider;
        private Provider<DevicesViewModel> devicesViewModelProvider;
        private Provider<CameraSettingsViewModel> cameraSettingsViewModelProvider;
        private Provider<UploadInspectionUseCase> uploadInspectionUseCaseProvider;
        private Provider<CameraDetailViewModel> cameraDetailViewModelProvider;
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<SavedVideosViewModel> savedVideosViewModelProvider;
        private Provider<SaveVideoViewModel> saveVideoViewModelProvider;
        private Provider<RobotSettingsViewModel> robotSettingsViewModelProvider;
        private Provider<PatrolRoutineViewModel> patrolRoutineViewModelProvider;
        private Provider<BoxCameraViewModel> boxCameraViewModelProvider;
        private Provider<RobotCamerasViewModel> robotCamerasViewModelProvider;
        /**
         * Kept for the stats screen, which takes its toaster from this module.
         */
        private final ToastModule toastModule;
        /**
         * One RepositoryModule per nested component. It is passed to every use case and presenter
         * factory here.
         */
        private final RepositoryModule repositoryModule = new RepositoryModule();

        private SubComponentImpl(ToastModule toastModuleParam) {
            this.toastModule = toastModuleParam;
            // The toast module field is assigned before the providers are built.
            initializeSubComponent(toastModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initializeSubComponent(ToastModule toastModuleParam) {
            // View model providers hold the outer providers, not their values. Repositories are
            // therefore resolved only when a view model is actually requested.
            boxesViewModelProvider = BoxesViewModelFactory.create(DaggerAppComponent.this.boxProvider);
            boxCameraViewModelProvider = BoxCameraViewModelFactory.create(DaggerAppComponent.this.boxProvider, DaggerAppComponent.this.deviceProvider);
            boxEditViewModelProvider = BoxEditViewModel_Factory.create(DaggerAppComponent.this.boxProvider);
            cameraSettingsViewModelProvider = CameraSettingsViewModelFactory.create(DaggerAppComponent.this.deviceProvider);
            savedVideosViewModelProvider = SavedVideosViewModelFactory.create(DaggerAppComponent.this.deviceProvider, DaggerAppComponent.this.userProvider);
            mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.cameraProvider, DaggerAppComponent.this.deviceProvider, DaggerAppComponent.this.userProvider, DaggerAppComponent.this.siteProvider);
            eventsViewModelProvider = EventsViewModel_Factory.create(DaggerAppComponent.this.deviceListProvider);
            // Robot cameras is the only view model given both the AivrClient and the
            // RoboxRepository.
            robotCamerasViewModelProvider = CameraViewModelFactory.newInstance(DaggerAppComponent.this.dataAivrProvider, DaggerAppComponent.this.aivrDataProvider, DaggerAppComponent.this.deviceProvider);
            robotDetailViewModelProvider = RobotDetailViewModel_Factory.create(DaggerAppComponent.this.deviceProvider, DaggerAppComponent.this.userProvider, DaggerAppComponent.this.dataAivrProvider, DaggerAppComponent.this.dataStoreProvider);
            robotSettingsViewModelProvider = RobotSettingsViewModelFactory.create(DaggerAppComponent.this.userProvider);
            cameraDetailViewModelProvider = CameraDetailViewModel_Factory.create(DaggerAppComponent.this.deviceProvider, DaggerAppComponent.this.userProvider, DaggerAppComponent.this.dataAivrProvider, DaggerAppComponent.this.dataStoreProvider);
            saveVideoViewModelProvider = SaveVideoPresenterFactory.create(DaggerAppComponent.this.deviceProvider, DaggerAppComponent.this.userProvider, DaggerAppComponent.this.deviceListProvider, DaggerAppComponent.this.dataStoreProvider);
            inspectionTargetViewModelProvider = InspectionTargetFactory.create(DaggerAppComponent.this.userProvider);
            // The upload use case provider is assigned inline from the inspection and S3 sources.
            // It reaches screens only through the bottom-sheet view model.
            inspectionBottomSheetViewModelProvider = UploadViewModelFactory.create(uploadInspectionUseCaseProvider = RepositoryModuleProvideInspectionRepositoryFactory.create(repositoryModule, DaggerAppComponent.this.inspectionNetworkProvider, DaggerAppComponent.this.s3DataSourceProvider));
            patrolRoutineViewModelProvider = PatrolRoutineFactory.create(DaggerAppComponent.this.userProvider);
            // The devices view model receives the UserSession provider rather than individual
            // repositories.
            devicesViewModelProvider = DevicesViewModelFactory.create(DaggerAppComponent.this.appContextProvider);
        }

        @Override
        public ViewModelFactory<BoxesViewModel> getBoxesProvider() {
            // Every getter call wraps the same stored provider in a new ViewModelFactory. Whether
            // a view model instance is reused is left to that factory and its caller.
            return new ViewModelFactory<>(boxesViewModelProvider);
        }

        @Override
        public ViewModelFactory<BoxCameraViewModel> getBoxCameraProvider() {
            return new ViewModelFactory<>(boxCameraViewModelProvider);
        }

        @Override
        public ViewModelFactory<BoxEditViewModel> getBoxEditProvider() {
            return new ViewModelFactory<>(boxEditViewModelProvider);
        }

        @Override
        public ViewModelFactory<CameraSettingsViewModel> getCameraSettingsProvider() {
            return new ViewModelFactory<>(cameraSettingsViewModelProvider);
        }

        @Override
        public ViewModelFactory<SavedVideosViewModel> getCameraVideoProvider() {
            return new ViewModelFactory<>(savedVideosViewModelProvider);
        }

        @Override
        public ViewModelFactory<MainViewModel> mainViewModelFactory() {
            return new ViewModelFactory<>(mainViewModelProvider);
        }

        @Override
        public ViewModelFactory<EventsViewModel> getEventsProvider() {
            return new ViewModelFactory<>(eventsViewModelProvider);
        }

        @Override
        public ViewModelFactory<RobotCamerasViewModel> getRobotCamerasProvider() {
            return new ViewModelFactory<>(robotCamerasViewModelProvider);
        }

        @Override
        public ViewModelFactory<RobotDetailViewModel> getRobotDetailProvider() {
            return new ViewModelFactory<>(robotDetailViewModelProvider);
        }

        @Override
        public ViewModelFactory<RobotSettingsViewModel> getRobotSettingsProvider() {
            return new ViewModelFactory<>(robotSettingsViewModelProvider);
        }

        @Override
        public ViewModelFactory<CameraDetailViewModel> getCameraDetailProvider() {
            return new ViewModelFactory<>(cameraDetailViewModelProvider);
        }

        @Override
        public ViewModelFactory<SaveVideoViewModel> getSaveVideoProvider() {
            return new ViewModelFactory<>(saveVideoViewModelProvider);
        }

        @Override
        public ViewModelFactory<InspectionTargetViewModel> inspectionTargetViewModelProvider() {
            return new ViewModelFactory<>(inspectionTargetViewModelProvider);
        }

        @Override
        public ViewModelFactory<InspectionBottomSheetViewModel> getUploadViewModelFactory() {
            // Backed by the inspection upload use case, so creating this view model pulls in the
            // auth and default-API Retrofit chains.
            return new ViewModelFactory<>(inspectionBottomSheetViewModelProvider);
        }

        @Override
        public ViewModelFactory<PatrolRoutineViewModel> getPatrolRoutineProvider() {
            return new ViewModelFactory<>(patrolRoutineViewModelProvider);
        }

        @Override
        public ViewModelFactory<DevicesViewModel> devicesViewModelFactory() {
            // Creating this view model forces the UserSession, and with it most of the outer
            // graph.
            return new ViewModelFactory<>(devicesViewModelProvider);
        }

        @Override
        public ViewModelProvider.Factory viewModelFactory() {
            // The map is rebuilt on each call, with sixteen view model entries. The upload use
            // case provider is left out because it is not a ViewModel.
            final Map<Class<?>, Provider<? extends ViewModel>> providers = new HashMap<>();
            providers.put(RobotDetailViewModel.class, robotDetailViewModelProvider);
            providers.put(BoxesViewModel.class, boxesViewModelProvider);
            providers.put(BoxEditViewModel.class, boxEditViewModelProvider);
            providers.put(InspectionTargetViewModel.class, inspectionTargetViewModelProvider);
            providers.put(InspectionBottomSheetViewModel.class, inspectionBottomSheetViewModelProvider);
            providers.put(EventsViewModel.class, eventsViewModelProvider);
            providers.put(DevicesViewModel.class, devicesViewModelProvider);
            providers.put(CameraSettingsViewModel.class, cameraSettingsViewModelProvider);
            providers.put(CameraDetailViewModel.class, cameraDetailViewModelProvider);
            providers.put(MainViewModel.class, mainViewModelProvider);
            providers.put(SavedVideosViewModel.class, savedVideosViewModelProvider);
            providers.put(SaveVideoViewModel.class, saveVideoViewModelProvider);
            providers.put(RobotSettingsViewModel.class, robotSettingsViewModelProvider);
            providers.put(PatrolRoutineViewModel.class, patrolRoutineViewModelProvider);
            providers.put(BoxCameraViewModel.class, boxCameraViewModelProvider);
            providers.put(RobotCamerasViewModel.class, robotCamerasViewModelProvider);
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    // Lookup is by exact Class key. For example, create(MainViewModel.class) calls
                    // mainViewModelProvider.get(), but a subclass or any unlisted class finds no
                    // entry.
                    Provider<? extends ViewModel> provider = providers.get(modelClass);
                    if (provider == null) {
                        // An unmapped class fails fast, so a new view model must be added to this
                        // map before it can be created through this factory.
                        throw new IllegalArgumentException("Unknown view model " + modelClass);
                    }
                    // The cast checks the provided instance against the requested class. A
                    // provider registered under the wrong key fails here with a
                    // ClassCastException.
                    return modelClass.cast(provider.get());
                }
            };
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            // Each inject overload only delegates. Java picks the overload from the argument's
            // compile-time type, so callers must pass the concrete screen type.
            injectSplash(splashActivity);
        }

        @Override
        public void inject(StatsFragment statsFragment) {
            // Stats is the only screen whose injection also uses the ToastModule.
            injectStats(statsFragment);
        }

        @Override
        public void inject(PatrolRoutineFragment patrolRoutineFragment) {
            injectPatrolRoutine(patrolRoutineFragment);
        }

        @Override
        public void inject(WorkspaceFragment workspaceActivity) {
            injectWorkspace(workspaceActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMain(mainActivity);
        }

        @Override
        public void inject(CameraAddActivity cameraAddActivity) {
            injectCameraAdd(cameraAddActivity);
        }

        @Override
        public void inject(RuleActivity ruleActivity) {
            injectRule(ruleActivity);
        }

        @Override
        public void inject(DeviceValidateActivity deviceValidateActivity) {
            injectDeviceValidate(deviceValidateActivity);
        }

        @Override
        public void inject(DeviceListActivity deviceListActivity) {
            injectDeviceList(deviceListActivity);
        }

        @Override
        public void inject(DeviceActivity deviceActivity) {
            injectDevice(deviceActivity);
        }

        @Override
        public void inject(CameraInitActivity cameraInitActivity) {
            injectCameraInit(cameraInitActivity);
        }

        @Override
        public void inject(com.renrivel.renrivel.screens.stats.site.SiteActivity siteActivity) {
            // Three different SiteActivity classes are injected by this class. This one, from the
            // stats package, gets the SiteRepository through SiteRepositoryInjector.
            injectSite(siteActivity);
        }

        @Override
        public void inject(RobotVersionActivity robotVersionActivity) {
            injectRobotVersion(robotVersionActivity);
        }

        @Override
        public void inject(RobotMacEditActivity robotMacEditActivity) {
            injectRobotMacEdit(robotMacEditActivity);
        }

        @Override
        public void inject(TimeZoneActivity timeZoneActivity) {
            injectTimeZone(timeZoneActivity);
        }

        @Override
        public void inject(RobotMacSearchActivity robotMacSearchActivity) {
            injectRobotMacSearch(robotMacSearchActivity);
        }

        @Override
        public void inject(ScanToAddActivity scanToAddActivity) {
            injectScanToAdd(scanToAddActivity);
        }

        @Override
        public void inject(BoxVersionActivity boxVersionActivity) {
            injectBoxVersion(boxVersionActivity);
        }

        @Override
        public void inject(BoxesFragment boxesFragment) {
            injectBoxes(boxesFragment);
        }

        @Override
        public void inject(BoxEditFragment boxEditFragment) {
            injectBoxEdit(boxEditFragment);
        }

        @Override
        public void inject(CategoryActivity categoryActivity) {
            injectCategory(categoryActivity);
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettings(settingsFragment);
        }

        @Override
        public void inject(SignInActivity signInActivity) {
            injectSignIn(signInActivity);
        }

        @Override
        public void inject(SignUpActivity signUpActivity) {
            injectSignUp(signUpActivity);
        }

        @Override
        public void inject(EventsFragment eventsFragment) {
            // Resolves to this class's own injectEvents for EventsFragment, not the outer method
            // for view holders.
            injectEvents(eventsFragment);
        }

        @Override
        public void inject(PaymentActivity paymentActivity) {
            injectPayment(paymentActivity);
        }

        @Override
        public void inject(SiteActivity siteActivity) {
            // The imported SiteActivity is the event-site one. It gets the same SiteRepository
            // through its own injector.
            injectEventSite(siteActivity);
        }

        @Override
        public void inject(com.renrivel.renrivel.page.main.devices.site.SiteActivity siteActivity) {
            // The devices-site variant also receives the cached SiteRepository.
            injectDeviceSite(siteActivity);
        }

        @Override
        public void inject(SignInFragment signInFragment) {
            // The sign-in fragment receives only the UserSession; login logic is given to the
            // hosting activity.
            injectSignInFragmentMembers(signInFragment);
        }

        private BoxesFragment injectBoxes(BoxesFragment boxesFragment) {
            // The boxes fragment receives the UserSession rather than the BoxRepository.
            BoxesFragmentMembersInjector.injectContext(boxesFragment, DaggerAppComponent.this.appContextProvider.get());
            return boxesFragment;
        }

        private RobotVersionActivity injectRobotVersion(RobotVersionActivity robotVersionActivity) {
            // Robot version, MAC edit, scan-to-add and other robot screens share one cached
            // RobotRepository.
            RobotVersionActivityInjector.setRobotRepository(robotVersionActivity, DaggerAppComponent.this.userProvider.get());
            return robotVersionActivity;
        }

        private RobotMacEditActivity injectRobotMacEdit(RobotMacEditActivity robotMacEditActivity) {
            RobotMacEditInjector.injectRobotRepository(robotMacEditActivity, DaggerAppComponent.this.userProvider.get());
            return robotMacEditActivity;
        }

        private TimeZoneActivity injectTimeZone(TimeZoneActivity timeZoneActivity) {
            // The time zone screen uses the ApiClient directly, with no repository between them.
            TimeZoneActivityInjector.injectHttpDataSource(timeZoneActivity, DaggerAppComponent.this.dataStoreProvider.get());
            return timeZoneActivity;
        }

        private RobotMacSearchActivity injectRobotMacSearch(RobotMacSearchActivity robotMacSearchActivity) {
            // MAC search receives the cached AivrClient.
            RobotMacSearchActivityInjector.injectService(robotMacSearchActivity, DaggerAppComponent.this.dataAivrProvider.get());
            return robotMacSearchActivity;
        }

        private ScanToAddActivity injectScanToAdd(ScanToAddActivity scanToAddActivity) {
            // The box repository is set before the robot repository. Each get() returns the outer
            // cached instance.
            ScanToAddActivityInjector.injectBoxRepository(scanToAddActivity, DaggerAppComponent.this.boxProvider.get());
            ScanToAddActivityInjector.injectRobotRepository(scanToAddActivity, DaggerAppComponent.this.userProvider.get());
            return scanToAddActivity;
        }

        private BoxVersionActivity injectBoxVersion(BoxVersionActivity boxVersionActivity) {
            BoxVersionMembersInjector.injectBoxRepository(boxVersionActivity, DaggerAppComponent.this.boxProvider.get());
            return boxVersionActivity;
        }

        private BoxEditFragment injectBoxEdit(BoxEditFragment boxEditFragment) {
            // The box edit fragment is given the UserSession as its fragment dependency.
            BoxEditMembersInjector.injectFragmentDependency(boxEditFragment, DaggerAppComponent.this.appContextProvider.get());
            return boxEditFragment;
        }

        private SiteActivity injectEventSite(SiteActivity siteActivity) {
            SiteActivityInjector.injectSiteRepository(siteActivity, DaggerAppComponent.this.siteProvider.get());
            return siteActivity;
        }

        /**
         * The category screen receives four singletons: the session, the ApiClient, and the box
         * and robot repositories.
         */
        private CategoryActivity injectCategory(CategoryActivity categoryActivity) {
            CategoryActivityMembersInjector.injectUserContext(categoryActivity,DaggerAppComponent.this.appContextProvider.get());
            CategoryActivityMembersInjector.injectHttpDataSource(categoryActivity,DaggerAppComponent.this.dataStoreProvider.get());
            CategoryActivityMembersInjector.injectBoxRepository(categoryActivity,DaggerAppComponent.this.boxProvider.get());
            CategoryActivityMembersInjector.injectRobotRepository(categoryActivity,DaggerAppComponent.this.userProvider.get());
            return categoryActivity;
        }

        private com.renrivel.renrivel.screens.stats.site.SiteActivity injectSite(com.renrivel.renrivel.screens.stats.site.SiteActivity siteActivity) {
            SiteRepositoryInjector.injectRepository(siteActivity, DaggerAppComponent.this.siteProvider.get());
            return siteActivity;
        }

        private com.renrivel.renrivel.page.main.devices.site.SiteActivity injectDeviceSite(com.renrivel.renrivel.page.main.devices.site.SiteActivity siteActivity) {
            DeviceSiteActivityInjector.injectSiteRepository(siteActivity, DaggerAppComponent.this.siteProvider.get());
            return siteActivity;
        }

        /**
         * Builds a LoginUseCase from the cached AuthDataSource on each call, with no caching in
         * this class, so each SignInActivity injection asks the factory again.
         */
        private LoginUseCase signInNetworkModule() {
            return RepositoryModuleProvideAuthRepositoryFactory.provideAuthRepository(this.repositoryModule, DaggerAppComponent.this.networkingProvider.get());
        }

        private SignInActivity injectSignIn(SignInActivity signInActivity) {
            SignInActivityInjector.setUserContext(signInActivity, DaggerAppComponent.this.appContextProvider.get());
            // The session is set before the login use case, and both come from the same outer
            // component.
            SignInActivityInjector.setLoginAndGetUserSettingsUseCase(signInActivity, signInNetworkModule());
            return signInActivity;
        }

        private SignInFragment injectSignInFragmentMembers(SignInFragment signInFragment) {
            SignInFragmentInjector.setUserContext(signInFragment, DaggerAppComponent.this.appContextProvider.get());
            return signInFragment;
        }

        private SignUpUseCase signUpModule() {
            // The sign-up use case is built on each SignUpActivity injection from the same
            // AuthDataSource as login.
            return RepositoryModuleProvideAuthRepositoryTwoFactory.provideAuthRepositoryTwo(this.repositoryModule, DaggerAppComponent.this.networkingProvider.get());
        }

        private SignUpActivity injectSignUp(SignUpActivity signUpActivity) {
            SignUpActivityInjector.setSignUpUseCase(signUpActivity, signUpModule());
            return signUpActivity;
        }

        private RefreshUseCase launchAuthModule() {
            // The RefreshUseCase takes both the UserSession and the AuthDataSource. Its session is
            // the same instance the splash screen receives directly.
            return RepositoryModuleProvideUserAuthRepositoryFactory.provideUserAuthRepository(this.repositoryModule, DaggerAppComponent.this.appContextProvider.get(), DaggerAppComponent.this.networkingProvider.get());
        }

        private RuleActivity injectRule(RuleActivity ruleActivity) {
            RuleActivityInjector.setBoxRepository(ruleActivity, DaggerAppComponent.this.boxProvider.get());
            RuleActivityInjector.setRobotRepository(ruleActivity, DaggerAppComponent.this.userProvider.get());
            return ruleActivity;
        }

        private SplashActivity injectSplash(SplashActivity splashActivity) {
            SplashActivityInjector.setUserContext(splashActivity, DaggerAppComponent.this.appContextProvider.get());
            // Both calls read appContextProvider, and its caching guarantees the screen and its
            // refresh use case hold one UserSession.
            SplashActivityInjector.setLaunchUseCase(splashActivity, launchAuthModule());
            return splashActivity;
        }

        private CameraInitActivity injectCameraInit(CameraInitActivity cameraInitActivity) {
            // Camera init and other camera screens share one cached CameraRepository.
            CameraInitActivityInjector.injectCameraRepository(cameraInitActivity, DaggerAppComponent.this.deviceProvider.get());
            return cameraInitActivity;
        }

        private CameraAddActivity injectCameraAdd(CameraAddActivity cameraAddActivity) {
            CameraAddActivityInjector.injectAivrService(cameraAddActivity, DaggerAppComponent.this.dataAivrProvider.get());
            return cameraAddActivity;
        }

        private DeviceValidateActivity injectDeviceValidate(DeviceValidateActivity deviceValidateActivity) {
            // Device validation is given the AivrClient directly.
            DeviceValidateInjector.setAivrService(deviceValidateActivity, DaggerAppComponent.this.dataAivrProvider.get());
            return deviceValidateActivity;
        }

        private DeviceListActivity injectDeviceList(DeviceListActivity deviceListActivity) {
            DeviceListActivityInjector.setCameraRepository(deviceListActivity, DaggerAppComponent.this.deviceProvider.get());
            DeviceListActivityInjector.setRobotRepository(deviceListActivity, DaggerAppComponent.this.userProvider.get());
            // The device list receives camera and robot repositories plus the EventCache.
            DeviceListActivityInjector.setEventRepository(deviceListActivity, DaggerAppComponent.this.deviceListProvider.get());
            return deviceListActivity;
        }

        private PaymentActivity injectPayment(PaymentActivity paymentActivity) {
            // The payment screen's presenter slot is filled with the ApiClient.
            PaymentActivityInjector.injectPresenter(paymentActivity, DaggerAppComponent.this.dataStoreProvider.get());
            return paymentActivity;
        }

        private DeviceActivity injectDevice(DeviceActivity deviceActivity) {
            DeviceActivityInjector.injectCameraRepository(deviceActivity, DaggerAppComponent.this.deviceProvider.get());
            DeviceActivityInjector.injectRobotRepository(deviceActivity, DaggerAppComponent.this.userProvider.get());
            return deviceActivity;
        }

        private SettingsFragment injectSettings(SettingsFragment settingsFragment) {
            // The settings fragment gets the ApiClient first, then the UserSession.
            SettingsFragmentInjector.setHttpDataSource(settingsFragment, DaggerAppComponent.this.dataStoreProvider.get());
            SettingsFragmentInjector.setUserContext(settingsFragment, DaggerAppComponent.this.appContextProvider.get());
            return settingsFragment;
        }

        private EventsFragment injectEvents(EventsFragment eventsFragment) {
            EventsFragmentInjector.injectContext(eventsFragment, DaggerAppComponent.this.appContextProvider.get());
            return eventsFragment;
        }

        private MainActivity injectMain(MainActivity mainActivity) {
            // The main activity's router slot is filled with the ApiClient, and the session slot
            // with the UserSession.
            MainActivityInjector.injectRouter(mainActivity, DaggerAppComponent.this.dataStoreProvider.get());
            MainActivityInjector.injectSession(mainActivity, DaggerAppComponent.this.appContextProvider.get());
            return mainActivity;
        }

        private WorkspaceFragment injectWorkspace(WorkspaceFragment workspaceActivity) {
            // The workspace fragment gets only the UserSession.
            UserContextInjector.setUserContext(workspaceActivity, DaggerAppComponent.this.appContextProvider.get());
            return workspaceActivity;
        }

        private PatrolRoutineFragment injectPatrolRoutine(PatrolRoutineFragment patrolRoutineFragment) {
            // The patrol routine fragment gets the UserSession, while its view model is supplied
            // separately through the factories above.
            PatrolRoutineFragmentInjector.injectContext(patrolRoutineFragment, DaggerAppComponent.this.appContextProvider.get());
            return patrolRoutineFragment;
        }

        private EventOverviewPresenter statsNetworkModule() {
            // Each stats presenter is built on each injectStats call. All three share the one
            // cached StatsRepository.
            return RepositoryModuleProvideStatsRepositoryFactory.provideStatsRepository(this.repositoryModule, DaggerAppComponent.this.networkingEventsProvider.get());
        }

        private CaseTypesPresenter statsDataModule() {
            return RepositoryModuleProvideStatsRepositoryThreeFactory.provideStatsRepositoryThree(this.repositoryModule, DaggerAppComponent.this.networkingEventsProvider.get());
        }

        private EventTrendPresenter statsServiceModule() {
            return RepositoryModuleProvideStatsRepositoryTwoFactory.provideStatsRepositoryTwo(this.repositoryModule, DaggerAppComponent.this.networkingEventsProvider.get());
        }

        private StatsFragment injectStats(StatsFragment statsFragment) {
            // The trend, case-type and overview presenters are injected first, then a toaster from
            // this nested component's ToastModule.
            StatsFragmentInjector.injectTempEventsTrendUseCase(statsFragment, statsServiceModule());
            StatsFragmentInjector.injectTempCaseTypesUseCase(statsFragment, statsDataModule());
            StatsFragmentInjector.injectAbnormalOverviewUseCase(statsFragment, statsNetworkModule());
            StatsFragmentInjector.injectToastsHelper(statsFragment, ToastModuleProvideToasterFactory.provideToaster(this.toastModule));
            return statsFragment;
        }
    }
}
