/*
 * Wires the app's dependency graph: initialize assigns each Provider in dependency order, from the
 * HTTP client through both Retrofit instances, services, repositories and handlers up to the
 * per-screen view model providers. Network and repository providers are wrapped in DoubleCheck, so
 * each yields one shared instance for this component's lifetime. View model providers are not
 * wrapped, so any reuse depends on their own factories. The inject methods push the shared
 * repositories into the application and the view holders, and the ViewModelFactory accessors
 * expose the view model providers.
 */
package com.renrivel.joystick.di;

import common.arch.core.factory.ViewModelFactory;
import com.renrivel.joystick.app.JoystickApplication;
import com.renrivel.joystick.app.ListenerBinder;
import com.renrivel.joystick.networking.address.AddressStore;
import com.renrivel.joystick.networking.api.FileDownloadApi;
import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.HandlerFactory;
import com.renrivel.joystick.networking.handler.RobotEventHandler;
import com.renrivel.joystick.networking.handler.RobotApi;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.address.AddressDiscoveryViewModel;
import com.renrivel.joystick.screens.address.AddressPresenter_Factory;
import com.renrivel.joystick.screens.lidar.LidarViewModel;
import com.renrivel.joystick.screens.lidar.LidarViewModelFactory;
import com.renrivel.joystick.screens.localization.LocalizationViewModel;
import com.renrivel.joystick.screens.localization.LocalizationViewModelFactory;
import com.renrivel.joystick.screens.main.ActionListViewModel;
import com.renrivel.joystick.screens.main.ActionListViewModel_Factory;
import com.renrivel.joystick.screens.main.MainViewModel;
import com.renrivel.joystick.screens.main.RobotMainViewModel_Factory;
import com.renrivel.joystick.screens.main.SchemaListViewModel;
import com.renrivel.joystick.screens.main.SchemaListViewModel_Factory;
import com.renrivel.joystick.screens.map.MapViewModel;
import com.renrivel.joystick.screens.map.MapViewModelFactory;
import com.renrivel.joystick.screens.map.mapedit.MapEditViewModel;
import com.renrivel.joystick.screens.map.mapedit.MapEditViewModel_Factory;
import com.renrivel.joystick.screens.patrolroutine.PatrolRoutineViewModel;
import com.renrivel.joystick.screens.patrolroutine.PatrolRoutineViewModel_Factory;
import com.renrivel.joystick.screens.route.RouteHolderHelper;
import com.renrivel.joystick.screens.route.RouteItemViewHolder;
import com.renrivel.joystick.screens.route.RouteViewModel;
import com.renrivel.joystick.screens.route.RouteViewModelProvider;
import com.renrivel.joystick.screens.routineedit.RoutineEditViewModel;
import com.renrivel.joystick.screens.routineedit.RoutineEditViewModel_Factory;
import com.renrivel.joystick.screens.routineedit.locationpicker.LocationPickerViewModel_Factory;
import com.renrivel.joystick.screens.routineedit.locationpicker.LocationViewModel;
import com.renrivel.joystick.screens.routineedit.mapselect.MapListViewModel;
import com.renrivel.joystick.screens.routineedit.mapselect.MapListViewModel_Factory;
import com.renrivel.joystick.screens.routineedit.routelist.RouteSelectViewHolder;
import com.renrivel.joystick.screens.routineedit.routelist.RouteListViewModel;
import com.renrivel.joystick.screens.routineedit.routelist.RouteListViewModelFactory;
import com.renrivel.joystick.screens.routineedit.routelist.RouteViewHolderBinder;
import com.renrivel.joystick.screens.routineexecutionqueue.RoutineExecutionQueueViewModel;
import com.renrivel.joystick.screens.routineexecutionqueue.RoutineExecutionQueueViewModel_Factory;
import com.renrivel.joystick.screens.sanitycheck.SanityCheckViewModel;
import com.renrivel.joystick.screens.sanitycheck.SanityCheckViewModelFactory;
import com.renrivel.joystick.screens.wifi.WifiViewModel;
import com.renrivel.joystick.screens.wifi.WifiViewModelFactory;


import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each provider field is assigned exactly once, in initialize, and never reassigned afterwards.
 */
public final class ScreenComponent implements AppComponent {
    /**
     * Fully qualified because the imported RobotApi is the handler-package type held by
     * socketProvider; these are two distinct types.
     */
    private Provider<com.renrivel.joystick.networking.api.RobotApi> connectionManagerProvider;

    /**
     * Holds the RxJava 2 Retrofit; retrofitProvider holds the coroutine one, and both are built
     * over the single client from okHttpClientProvider.
     */
    private Provider<Retrofit> retrofitRxProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<FileDownloadApi> authServiceProvider;

    private Provider<RoboxRepository> apiRepositoryProvider;

    private Provider<AddressStore> configStoreProvider;

    private Provider<RobotEventHandler> deviceProvider;

    private Provider<RobotApi> socketProvider;

    private Provider<RobotRepository> apiProvider;

    private Provider<MainViewModel> homeViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<MapListViewModel> routineStepsPresenterProvider;

    private Provider<RouteListViewModel> routineTimingPresenterProvider;

    private Provider<PatrolRoutineViewModel> patrolRoutinePresenterProvider;

    private Provider<RouteViewModel> routePresenterProvider;

    private Provider<LocalizationViewModel> localizationManagerProvider;

    private Provider<LocationViewModel> routinePathPresenterProvider;

    private Provider<MapEditViewModel> mapEditPresenterProvider;

    private Provider<AddressDiscoveryViewModel> addressPresenterProvider;

    private Provider<WifiViewModel> wifiPresenterProvider;

    private Provider<LidarViewModel> lidarPresenterProvider;

    private Provider<ActionListViewModel> mainViewModelProvider;

    private Provider<SchemaListViewModel> settingsViewModelProvider;

    private Provider<RoutineEditViewModel> routineEditViewModelProvider;

    private Provider<SanityCheckViewModel> sanityCheckPresenterProvider;

    private Provider<RoutineExecutionQueueViewModel> routineExecutionQueueProvider;

    /**
     * OkHttpClientFactory and both Retrofit factories only store their arguments, and DoubleCheck
     * defers the call until the first get(), so constructing the component builds no HTTP client.
     */
    private ScreenComponent(NetworkModule networkModuleParam, NetworkModule2 networkModule2Param) {
        initialize(networkModuleParam, networkModule2Param);
    }

    public static ScreenComponentBuilder builder() {
        return new ScreenComponentBuilder();
    }

    /**
     * Each create call captures the provider field's value at that moment, so a field must be
     * assigned before any line that passes it. For example, moving the connectionManagerProvider
     * assignment above retrofitRxProvider would hand WifiServiceFactory a null provider.
     */
    private void initialize(NetworkModule networkModuleParam, NetworkModule2 networkModule2Param) {
        // Assigned first because both Retrofit providers read it; DoubleCheck makes every get()
        // return the one client.
        this.okHttpClientProvider =
                DoubleCheck.provider(OkHttpClientFactory.create(networkModule2Param));

        this.retrofitRxProvider =
                DoubleCheck.provider(
                        RetrofitRxFactory.create(
                                networkModule2Param, this.okHttpClientProvider));

        // Service built on the Rx Retrofit; it is read only by the repository provider below.
        this.connectionManagerProvider =
                DoubleCheck.provider(WifiServiceFactory.create(networkModuleParam, this.retrofitRxProvider));

        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                networkModule2Param, this.okHttpClientProvider));

        // FileDownloadApi is built on the coroutine Retrofit rather than the Rx one.
        this.authServiceProvider =
                DoubleCheck.provider(
                        MapServiceFactory.create(
                                networkModuleParam, this.retrofitProvider));

        // This repository combines both Retrofit-backed services, so its first get() builds both
        // Retrofit instances.
        this.apiRepositoryProvider =
                DoubleCheck.provider(
                        WifiMapRepositoryFactory.create(
                                networkModuleParam, this.connectionManagerProvider, this.authServiceProvider));

        // Address store and event handler are built from the module alone, with no HTTP
        // dependency.
        this.configStoreProvider =
                DoubleCheck.provider(AddressRepositoryFactory.create(networkModuleParam));

        this.deviceProvider =
                DoubleCheck.provider(NimboDispatcherFactory.create(networkModuleParam));

        // Handler-package RobotApi built from the shared address store and event handler.
        this.socketProvider =
                DoubleCheck.provider(
                        NimboRepositoryFactory.create(
                                networkModuleParam, this.configStoreProvider, this.deviceProvider));

        // Top-level repository that joins the HTTP repository, address store and socket; most view
        // model providers below depend on it.
        this.apiProvider =
                DoubleCheck.provider(
                        HandlerFactory.create(
                                this.apiRepositoryProvider, this.configStoreProvider, this.socketProvider));

        // None of the providers from here down are DoubleCheck-wrapped, so each get() calls
        // straight into its view model factory.
        this.homeViewModelProvider =
                RobotMainViewModel_Factory.create(this.configStoreProvider, this.apiProvider);

        this.mapViewModelProvider = MapViewModelFactory.create(this.apiProvider);

        this.routineStepsPresenterProvider =
                MapListViewModel_Factory.create(apiProvider);

        this.routineTimingPresenterProvider =
                RouteListViewModelFactory.create(apiProvider);

        this.patrolRoutinePresenterProvider = PatrolRoutineViewModel_Factory.create(apiProvider);

        this.routePresenterProvider = RouteViewModelProvider.create(apiProvider);

        this.localizationManagerProvider =
                LocalizationViewModelFactory.create(apiProvider);

        // The location picker view model depends only on the HTTP repository, not on apiProvider.
        this.routinePathPresenterProvider = LocationPickerViewModel_Factory.create(this.apiRepositoryProvider);

        // Map edit, and wifi below, take both the HTTP repository and the top-level repository.
        this.mapEditPresenterProvider =
                MapEditViewModel_Factory.create(apiRepositoryProvider, apiProvider);

        this.addressPresenterProvider = AddressPresenter_Factory.create(configStoreProvider);

        this.wifiPresenterProvider =
                WifiViewModelFactory.create(apiRepositoryProvider, apiProvider);

        this.lidarPresenterProvider = LidarViewModelFactory.create(apiProvider);

        this.mainViewModelProvider = ActionListViewModel_Factory.create(apiProvider);

        this.settingsViewModelProvider = SchemaListViewModel_Factory.create(apiProvider);

        this.routineEditViewModelProvider = RoutineEditViewModel_Factory.create(apiProvider);

        this.sanityCheckPresenterProvider = SanityCheckViewModelFactory.create(apiProvider);

        this.routineExecutionQueueProvider =
                RoutineExecutionQueueViewModel_Factory.create(apiProvider);
    }

    /**
     * Field-style injection is done through ListenerBinder's static setters rather than by the
     * component setting fields itself.
     */
    @Override
    public void injectJoystickComponent(JoystickApplication instance) {
        injectDevice(instance);
    }

    @Override
    public void injectRoutineEditComponent(RouteSelectViewHolder instanceParam) {
        injectRouteSelect(instanceParam);
    }

    @Override
    public void injectRouteScreen(RouteItemViewHolder instanceParam) {
        injectRoute(instanceParam);
    }

    /**
     * Each accessor returns a new ViewModelFactory on every call, all wrapping the same provider field
     * set in initialize(). Some pairs have mismatched names: routeListViewModelFactory uses
     * routineTimingPresenterProvider, mapListViewModelFactory uses routineStepsPresenterProvider,
     * mainViewModelFactory uses homeViewModelProvider, and actionListViewModelFactory uses
     * mainViewModelProvider.
     */
    @Override
    public ViewModelFactory<RouteViewModel> getRouteProvider() {
        return new ViewModelFactory<>(routePresenterProvider);
    }

    @Override
    public ViewModelFactory<LocalizationViewModel> getLocalizationProvider() {
        return new ViewModelFactory<>(localizationManagerProvider);
    }

    /**
     * Serves LocationViewModel, which is built from apiRepositoryProvider alone.
     */
    @Override
    public ViewModelFactory<LocationViewModel> getRoutineExecutorProvider() {
        return new ViewModelFactory<>(routinePathPresenterProvider);
    }

    @Override
    public ViewModelFactory<MapEditViewModel> getMapEditProvider() {
        return new ViewModelFactory<>(mapEditPresenterProvider);
    }

    @Override
    public ViewModelFactory<RoutineExecutionQueueViewModel> getExecutionQueueProvider() {
        return new ViewModelFactory<>(routineExecutionQueueProvider);
    }

    @Override
    public ViewModelFactory<WifiViewModel> getWifiProvider() {
        return new ViewModelFactory<>(wifiPresenterProvider);
    }

    /**
     * Serves RouteListViewModel from routineTimingPresenterProvider.
     */
    @Override
    public ViewModelFactory<RouteListViewModel> getRoutineActionProvider() {
        return new ViewModelFactory<>(routineTimingPresenterProvider);
    }

    @Override
    public ViewModelFactory<AddressDiscoveryViewModel> getAddressProvider() {
        return new ViewModelFactory<>(addressPresenterProvider);
    }

    @Override
    public ViewModelFactory<MapViewModel> getMapProvider() {
        return new ViewModelFactory<>(mapViewModelProvider);
    }

    @Override
    public ViewModelFactory<PatrolRoutineViewModel> getPatrolRoutineProvider() {
        return new ViewModelFactory<>(patrolRoutinePresenterProvider);
    }

    /**
     * Serves MapListViewModel; RoutineEditViewModel is served by getRoutineProvider.
     */
    @Override
    public ViewModelFactory<MapListViewModel> getRoutineEditProvider() {
        return new ViewModelFactory<>(routineStepsPresenterProvider);
    }

    @Override
    public ViewModelFactory<MainViewModel> getMainScreenProvider() {
        return new ViewModelFactory<>(homeViewModelProvider);
    }

    @Override
    public ViewModelFactory<SchemaListViewModel> getInstanceProvider() {
        return new ViewModelFactory<>(settingsViewModelProvider);
    }

    @Override
    public ViewModelFactory<RoutineEditViewModel> getRoutineProvider() {
        return new ViewModelFactory<>(routineEditViewModelProvider);
    }

    @Override
    public ViewModelFactory<SanityCheckViewModel> getSanityCheckProvider() {
        return new ViewModelFactory<>(sanityCheckPresenterProvider);
    }

    @Override
    public ViewModelFactory<LidarViewModel> getLidarProvider() {
        return new ViewModelFactory<>(lidarPresenterProvider);
    }

    /**
     * Serves ActionListViewModel, held in mainViewModelProvider; MainViewModel comes from
     * getMainScreenProvider.
     */
    @Override
    public ViewModelFactory<ActionListViewModel> getBaseProvider() {
        return new ViewModelFactory<>(mainViewModelProvider);
    }

    private JoystickApplication injectDevice(JoystickApplication instance) {
        // The first get() here may build a whole chain. apiRepositoryProvider pulls
        // connectionManagerProvider, then retrofitRxProvider, then okHttpClientProvider, and also
        // authServiceProvider and retrofitProvider. Later injections reuse the cached instances,
        // so the application and every view holder share one repository.
        ListenerBinder.setDataListener(instance, apiRepositoryProvider.get());
        ListenerBinder.setStatusListener(instance, apiProvider.get());
        return instance;
    }

    /**
     * Both view holder types receive the same cached HTTP repository instance that the application
     * gets.
     */
    private RouteSelectViewHolder injectRouteSelect(RouteSelectViewHolder instance) {
        RouteViewHolderBinder.setRouteItem(instance, apiRepositoryProvider.get());
        return instance;
    }

    private RouteItemViewHolder injectRoute(RouteItemViewHolder instance) {
        RouteHolderHelper.setHolderData(instance, apiRepositoryProvider.get());
        return instance;
    }

    /**
     * Only networkModule can be supplied. NetworkModule2 has no setter here, so build creates a
     * default one.
     */
    public static final class ScreenComponentBuilder {
        private NetworkModule networkModule;

        private NetworkModule2 networkModule2;

        private ScreenComponentBuilder() {
        }

        /**
         * A null module is rejected at once, before build; the builder is returned for chaining.
         */
        public ScreenComponentBuilder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }


        public AppComponent build() {
            // Fails if networkModule was never set, before any provider is created.
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            // If build is called twice, the second call reuses the NetworkModule2 from the first.
            // Each resulting component still has its own DoubleCheck caches, so each builds its
            // own OkHttpClient.
            if (networkModule2 == null) {
                this.networkModule2 = new NetworkModule2();
            }
            // Returned as the AppComponent interface, which callers use to reach the inject
            // methods and the accessors.
            return new ScreenComponent(networkModule, networkModule2);
        }
    }
}
