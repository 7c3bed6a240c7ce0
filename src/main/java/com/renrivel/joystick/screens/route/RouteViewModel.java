/*
 * Holds the route list for the current map and exposes it, a load state and the latest error as
 * LiveData for a screen to observe. fetchRoutes pulls routes from the robot repository, wraps each
 * in a SelectableItem and preselects the one matching the current map name. Selection, deletion
 * and loading the chosen route then work on the shared routes list and the selectedRoute field.
 * Each repository call reports back through success and failure lambdas that post values, so
 * observers receive updates asynchronously.
 */
package com.renrivel.joystick.screens.route;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.joystick.screens.base.LoadState;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class RouteViewModel extends BaseViewModel {
    private final RobotRepository robotRepository;
    /**
     * The working list that selection and deletion change. It is null until the first successful
     * fetch, so each use guards against null.
     */
    private List<SelectableItem<Route>> routes;
    private final MutableLiveData<List<SelectableItem<Route>>> routesLiveData;
    private final MutableLiveData<Throwable> errorLiveData;
    private final MutableLiveData<LoadState> loadingState;
    /**
     * The item chosen by the user or preselected on fetch, or null when nothing is chosen.
     */
    private SelectableItem<Route> selectedRoute;

    public RouteViewModel(RobotRepository robotRepository) {
        super();
        this.robotRepository = robotRepository;
        routesLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
    }

    public final LiveData<List<SelectableItem<Route>>> getRoutesLiveData() {
        return routesLiveData;
    }

    public final LiveData<LoadState> getLoadingState() {
        return loadingState;
    }

    public final LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public final void resetState() {
        errorLiveData.postValue(null);
        loadingState.postValue(LoadState.IDLE);
    }

    public final void onRouteSelected(SelectableItem<Route> route) {
        selectRoute(route);
        routesLiveData.postValue(routes);
    }

    public final void addRoute(String id, String routeId, String name) {
        // The repository receives name before routeId. On success the whole list is reloaded
        // rather than patched locally.
        robotRepository.renameRoute(id, name, routeId, it -> {
            fetchRoutes();
            return Unit.INSTANCE;
        }, it -> {
            errorLiveData.postValue(it);
            return Unit.INSTANCE;
        });
    }

    public final void loadSelectedRoute() {
        SelectableItem<Route> selectedRoute = this.selectedRoute;
        if (selectedRoute == null) {
            errorLiveData.postValue(new Throwable("At least one route should be select."));
            return;
        }
        Route route = selectedRoute.getItem();
        String mapId = route.getMapId();
        // The id sent to the robot comes from the RouteSchema, not from this Route's own routeId
        // field.
        String routeId = route.getRoute().getRouteId();

        if (routeId == null) {
            errorLiveData.postValue(new Throwable("Invalid route."));
            return;
        }
        loadMap(mapId, routeId);
    }

    private void loadMap(String mapId, String routeId) {
        // Success moves the state to FINISH, while failure falls back to IDLE and posts the error.
        loadingState.postValue(LoadState.LOADING);
        robotRepository.setMapRoute(mapId, routeId, it -> {
            loadingState.postValue(LoadState.FINISH);
            return Unit.INSTANCE;
        }, it -> {
            loadingState.postValue(LoadState.IDLE);
            errorLiveData.postValue(it);
            return Unit.INSTANCE;
        });
    }

    public final void deleteRoute(SelectableItem<Route> item) {
        String mapId = item.getItem().getMapId();
        String routeId = item.getItem().getRoute().getRouteId();
        if (routeId == null) {
            errorLiveData.postValue(new Throwable("Invalid route."));
            return;
        }
        loadingState.postValue(LoadState.LOADING);
        // Only the schema's routeId is sent. The local list and selection change only after the
        // repository reports success, and a failure posts the error taken from getError().
        robotRepository.deleteRoute(routeId, it -> {
            loadingState.postValue(LoadState.IDLE);
            if (routes != null) {
                routes.remove(item);
            }
            // Clears the selection when the deleted item was the selected one, so a later
            // loadSelectedRoute reports that nothing is selected.
            if (Objects.equals(selectedRoute, item)) {
                selectedRoute = null;
            }
            routesLiveData.postValue(routes);
            return Unit.INSTANCE;
        }, it -> {
            loadingState.postValue(LoadState.IDLE);
            errorLiveData.postValue(it.getError());
            return Unit.INSTANCE;
        });
    }

    public final void fetchRoutes() {
        String mapId = robotRepository.getMapId();
        // Without a current map id nothing is requested and no state is posted.
        if (mapId == null) {
            return;
        }
        loadingState.postValue(LoadState.LOADING);
        robotRepository.loadRoutes(mapId, routeList -> {
            loadingState.postValue(LoadState.IDLE);
            setRouteList(routeList);
            return Unit.INSTANCE;
        }, it -> {
            loadingState.postValue(LoadState.IDLE);
            errorLiveData.postValue(it);
            return Unit.INSTANCE;
        });
    }

    // Selected and deselected items are replaced in the list by fresh copies.
    private void selectRoute(SelectableItem<Route> route) {
        // Selecting the current item again does nothing, so it is not replaced by another copy.
        if (Objects.equals(route, selectedRoute)) {
            return;
        }

        SelectableItem<Route> previous = selectedRoute;
        if (previous != null) {
            previous.setSelected(false);
            // The previous item is deselected in place and then replaced at its index by a copy
            // with selected set to false. If that item is no longer in routes, only its flag
            // changes.
            int index = routes == null ? -1 : routes.indexOf(previous);
            if (index >= 0 && routes != null) {
                routes.set(index, copyRouteItem(previous));
            }
        }
        route.setSelected(true);
        selectedRoute = route;
        int index = routes == null ? -1 : routes.indexOf(route);
        if (index >= 0) {
            SelectableItem<Route> copiedItem = copyRouteItem(route);
            if (routes != null) {
                routes.set(index, copiedItem);
            }
            // Keeps selectedRoute pointing at the same object that now sits in routes.
            selectedRoute = copiedItem;
        }
    }

    private SelectableItem<Route> copyRouteItem(SelectableItem<Route> originalItem) {
        boolean isSelected = originalItem.isSelected();
        Route originalRoute = originalItem.getItem();
        // All five mask bits are set, so the null arguments are ignored and every field is copied
        // from the original route.
        Route copiedRoute = Route.copy$default(originalRoute, null, null, null, null, null, 31, null);
        SelectableItem<Route> copiedItem = new SelectableItem<>(copiedRoute);
        copiedItem.setSelected(isSelected);
        return copiedItem;
    }

    private void setRouteList(List<Route> routesList) {
        List<SelectableItem<Route>> items = new ArrayList<>(routesList.size());
        selectedRoute = null;
        for (Route route : routesList) {
            SelectableItem<Route> item = new SelectableItem<>(route);
            // A route is preselected when its routeId equals the repository's current map name. If
            // several match the last wins; if none match selectedRoute stays null.
            if (Objects.equals(route.getRouteId(), robotRepository.getCurrentMapName())) {
                item.setSelected(true);
                selectedRoute = item;
            }
            items.add(item);
        }
        // routes is a separate ArrayList holding the same item objects as the posted list, so
        // later removals and replacements in routes leave the already posted list unchanged.
        routes = new ArrayList<>(items);
        routesLiveData.postValue(items);
    }
}
