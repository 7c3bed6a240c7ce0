/*
 * Holds the route list for one map and the selected route, exposing the list and a load status
 * through LiveData. loadRoutes emits Loading and asks the repository for routes. On success it
 * emits Success and builds SelectableItem wrappers, marking those whose id equals routeId; on
 * failure it emits Error with the throwable. selectRoute moves the selection by replacing list
 * elements with fresh copies, so a list diff notices the change, then republishes the internal
 * list.
 */
package com.renrivel.joystick.screens.routineedit.routelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.base.list.SelectableItem;
import app.result.Event2;
import app.result.Resource;

import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.joystick.screens.route.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class RouteListViewModel extends BaseViewModel {
    /**
     * Internal working list. setRoutes publishes one list and stores a separate copy here, so the
     * in-place replacements in updateSelection change only this copy, which selectRoute then
     * publishes.
     */
    private List<SelectableItem<Route>> routes;
    private final RobotRepository repository;

    private final MutableLiveData<List<SelectableItem<Route>>> routesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event2<Resource<Unit>>> statusLiveData = new MutableLiveData<>();

    public RouteListViewModel(RobotRepository mRobotRepository) {
        this.repository = mRobotRepository;
    }

    public LiveData<Event2<Resource<Unit>>> getStatus() {
        return statusLiveData;
    }

    public LiveData<List<SelectableItem<Route>>> getRoutes() {
        return routesLiveData;
    }

    // Copies the item so that the list diff sees a changed element.
    private SelectableItem<Route> copyRouteItem(SelectableItem<Route> item) {
        boolean isSelected = item.isSelected();
        SelectableItem<Route> copiedItem = new SelectableItem<>(Route.copy$default(item.getItem(), null, null, null, null, null, 31, null));
        copiedItem.setSelected(isSelected);
        return copiedItem;
    }

    /**
     * The item currently marked selected; set by setRoutes or updateSelection and returned by
     * getSelectedRoute.
     */
    private SelectableItem<Route> selectedRoute;

    public void loadRoutes(String mapId, final String routeId) {
        this.statusLiveData.setValue(Event2.Companion.create(Resource.Loading.INSTANCE));
        this.repository.loadRoutes(mapId, new Function1<List<Route>, Unit>() {
            @Override
            public Unit invoke(List<Route> it) {
                // Success is emitted before setRoutes, so observers see the status change ahead of
                // the new route list.
                statusLiveData.setValue(Event2.Companion.create(new Resource.Success<>(Unit.INSTANCE)));
                setRoutes(it, routeId);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                statusLiveData.setValue(Event2.Companion.create(new Resource.Error(it)));
                return Unit.INSTANCE;
            }
        });
    }

    public SelectableItem<Route> getSelectedRoute() {
        return this.selectedRoute;
    }

    public void selectRoute(SelectableItem<Route> route) {
        this.updateSelection(route);
        this.routesLiveData.setValue(this.routes);
    }

    /**
     * Does nothing when newItem equals the current selection. Otherwise it unmarks the previous
     * item first, so its copy carries false, and puts that copy in the list. If newItem is found,
     * it is replaced by a selected copy, which becomes selectedRoute. Example: routes [A, B, C]
     * with A selected; selecting C puts an unselected copy of A at 0 and a selected copy of C at
     * 2. An item not in the list does not become selected.
     */
    private void updateSelection(SelectableItem<Route> newItem) {
        if (Objects.equals(newItem, this.selectedRoute)) {
            return;
        }
        SelectableItem<Route> previousItem = this.selectedRoute;
        Integer newIndex = null;
        if (previousItem != null) {
            previousItem.setSelected(false);
            List<SelectableItem<Route>> currentRoutes = this.routes;
            Integer previousIndex;
            if (currentRoutes == null) {
                previousIndex = null;
            } else {
                previousIndex = currentRoutes.indexOf(previousItem);
            }
            if (previousIndex != null && previousIndex.intValue() >= 0) {
                List<SelectableItem<Route>> routesToUpdate = this.routes;
                if (routesToUpdate != null) {
                    routesToUpdate.set(previousIndex, this.copyRouteItem(previousItem));
                }
            }
        }
        List<SelectableItem<Route>> currentRoutes = this.routes;
        if (currentRoutes != null) {
            newIndex = currentRoutes.indexOf(newItem);
        }
        if (newIndex != null && newIndex.intValue() >= 0) {
            SelectableItem<Route> selectedItem = this.copyRouteItem(newItem);
            selectedItem.setSelected(true);
            List<SelectableItem<Route>> routesToUpdate = this.routes;
            if (routesToUpdate != null) {
                routesToUpdate.set(newIndex, selectedItem);
            }
            this.selectedRoute = selectedItem;
        }
    }

    private void setRoutes(List<Route> routes, String routeId) {
        // Every route whose id equals routeId is marked selected; with several matches the last
        // one becomes selectedRoute, and a null routeId matches routes whose id is null.
        List<SelectableItem<Route>> newRoutes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routes, 10));
        for (Route route : routes) {
            SelectableItem<Route> newRouteItem = new SelectableItem<>(route);
            if (Objects.equals(route.getRouteId(), routeId)) {
                newRouteItem.setSelected(true);
                this.selectedRoute = newRouteItem;
            }
            newRoutes.add(newRouteItem);
        }
        this.routes = new ArrayList<>(newRoutes);
        this.routesLiveData.setValue(newRoutes);
    }
}
