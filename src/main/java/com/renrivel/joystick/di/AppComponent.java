/*
 * Dependency-injection component interface for the app. Three methods take an object to inject
 * into: the application and two view holders. Every other method hands out a ViewModelFactory
 * typed to one screen's view model, which is how screens obtain their view models from the
 * component.
 */
package com.renrivel.joystick.di;

import common.arch.core.factory.ViewModelFactory;

import com.renrivel.joystick.app.JoystickApplication;
import com.renrivel.joystick.screens.address.AddressDiscoveryViewModel;
import com.renrivel.joystick.screens.lidar.LidarViewModel;
import com.renrivel.joystick.screens.localization.LocalizationViewModel;
import com.renrivel.joystick.screens.main.ActionListViewModel;
import com.renrivel.joystick.screens.main.MainViewModel;
import com.renrivel.joystick.screens.main.SchemaListViewModel;
import com.renrivel.joystick.screens.map.MapViewModel;
import com.renrivel.joystick.screens.map.mapedit.MapEditViewModel;
import com.renrivel.joystick.screens.patrolroutine.PatrolRoutineViewModel;
import com.renrivel.joystick.screens.route.RouteItemViewHolder;
import com.renrivel.joystick.screens.route.RouteViewModel;
import com.renrivel.joystick.screens.routineedit.RoutineEditViewModel;
import com.renrivel.joystick.screens.routineedit.locationpicker.LocationViewModel;
import com.renrivel.joystick.screens.routineedit.mapselect.MapListViewModel;
import com.renrivel.joystick.screens.routineedit.routelist.RouteSelectViewHolder;
import com.renrivel.joystick.screens.routineedit.routelist.RouteListViewModel;
import com.renrivel.joystick.screens.routineexecutionqueue.RoutineExecutionQueueViewModel;
import com.renrivel.joystick.screens.sanitycheck.SanityCheckViewModel;
import com.renrivel.joystick.screens.wifi.WifiViewModel;

public interface AppComponent {

    /**
     * Takes the application instance as the injection target.
     */
    void injectJoystickComponent(JoystickApplication app);

    /**
     * The next two methods inject into view holders; they take single items rather than screens.
     */
    void injectRouteScreen(RouteItemViewHolder routeItemViewHolder);

    void injectRoutineEditComponent(RouteSelectViewHolder routeSelectViewHolder);


    /**
     * Each getter's type argument is what it returns, and the method name does not always match
     * it: getRoutineEditProvider gives MapListViewModel, getRoutineExecutorProvider gives
     * LocationViewModel, getInstanceProvider gives SchemaListViewModel, and getBaseProvider gives
     * ActionListViewModel. Pick by type.
     */
    ViewModelFactory<WifiViewModel> getWifiProvider();

    ViewModelFactory<MapViewModel> getMapProvider();

    ViewModelFactory<AddressDiscoveryViewModel> getAddressProvider();

    ViewModelFactory<LidarViewModel> getLidarProvider();

    ViewModelFactory<LocalizationViewModel> getLocalizationProvider();

    ViewModelFactory<SanityCheckViewModel> getSanityCheckProvider();

    ViewModelFactory<MapEditViewModel> getMapEditProvider();

    ViewModelFactory<MapListViewModel> getRoutineEditProvider();

    ViewModelFactory<PatrolRoutineViewModel> getPatrolRoutineProvider();

    ViewModelFactory<LocationViewModel> getRoutineExecutorProvider();

    ViewModelFactory<SchemaListViewModel> getInstanceProvider();

    ViewModelFactory<RoutineEditViewModel> getRoutineProvider();

    ViewModelFactory<RouteViewModel> getRouteProvider();

    ViewModelFactory<RoutineExecutionQueueViewModel> getExecutionQueueProvider();

    ViewModelFactory<RouteListViewModel> getRoutineActionProvider();

    ViewModelFactory<MainViewModel> getMainScreenProvider();

    ViewModelFactory<ActionListViewModel> getBaseProvider();
}
