package com.renrivel.joystick.screens.map;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.networking.entity.MapSchema;
import com.renrivel.joystick.networking.entity.RobotMessage;
import com.renrivel.joystick.networking.entity.RouteSchema;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.joystick.screens.base.LoadState;
import com.renrivel.joystick.screens.map.selection.Selectable;

import app.result.Event2;
import app.result.Resource;
import app.result.ResourceKt;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * ViewModel for managing map data and robot navigation operations.
 *
 * This ViewModel handles:
 * - Loading and displaying available maps
 * - Map selection and activation
 * - Map deletion operations
 * - Navigation launching for selected maps
 * - Exposing the robot message stream
 * - UI state management (loading, errors, success)
 *
 * @see RobotRepository
 * @see MapSchema
 */
public final class MapViewModel extends BaseViewModel implements Selectable {

    // ========================================================================
    // Dependencies
    // ========================================================================
    
    private final RobotRepository robotRepository;

    // ========================================================================
    // LiveData for UI State Management
    // ========================================================================
    
    /** LiveData for map list updates */
    private final MutableLiveData<List<SelectableItem<MapSchema>>> mapListLiveData;
    
    /** LiveData for error handling */
    private final MutableLiveData<Throwable> errorLiveData;
    
    /** LiveData for loading state management */
    private final MutableLiveData<LoadState> loadingState;
    

    // ========================================================================
    // Map Data
    // ========================================================================
    
    /** Currently selected map item */
    private SelectableItem<MapSchema> selectedMap;
    
    /** List of available maps */
    private List<SelectableItem<MapSchema>> mapList;

    /**
     * Carries the results of saveMaps.
     */
    private final MutableLiveData<Event2<Resource<Unit>>> checkResult = new MutableLiveData();

    /**
     * Carries the results of submitMaps.
     */
    private final MutableLiveData<Event2<Resource<Unit>>> submitResult = new MutableLiveData();

    private final LiveData<Event2<RobotMessage>> robotMessage;

    // ========================================================================
    // Constructor and Initialization
    // ========================================================================

    public MapViewModel(@NonNull RobotRepository robotRepository) {
        super();
        this.robotRepository = robotRepository;
        mapListLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
        // fromPublisher subscribes to the repository stream only while the LiveData has active
        // observers, and cancels the subscription when none remain.
        robotMessage = LiveDataReactiveStreams.fromPublisher(robotRepository.getRobotMessageStream());
    }

    // ========================================================================
    // Map List Management
    // ========================================================================
    
    /**
     * Updates the map list with new data from the robot.
     * Automatically selects the currently active map if available.
     * 
     * @param newMapList New map list from the robot server
     */
    private void updateMapList(List<MapSchema> newMapList) {
        // A null input leaves mapList null and posts null, and every list-based method then treats
        // the list as empty.
        List<SelectableItem<MapSchema>> mapList = null;
        this.selectedMap = null;
        if (newMapList != null) {
            mapList = new ArrayList<>(newMapList.size());
            for (MapSchema map : newMapList) {
                SelectableItem<MapSchema> item;
                // Only an item whose id equals the repository's map id starts out selected. If no
                // id matches, selectedMap stays null.
                if (Objects.equals(map.getId(), robotRepository.getMapId())) {
                    item = new SelectableItem<>(map);
                    item.setSelected(true);
                    this.selectedMap = item;
                } else {
                    item = new SelectableItem<>(map);
                }
                mapList.add(item);
            }
        }
        // The field gets its own mutable copy while observers receive the original list, so the
        // later set and remove calls change the held list and not the first list that was posted.
        // Both lists share the same item objects.
        this.mapList = mapList == null ? null : CollectionsKt.toMutableList(mapList);
        mapListLiveData.setValue(mapList);
    }
    
    /**
     * Creates a copy of a map item to avoid modifying the original data.
     * 
     * @param item Map item to copy
     * @return New selectable map item with copied data
     */
    private SelectableItem<MapSchema> copyMapItem(SelectableItem<MapSchema> item) {
        boolean selected = item.isSelected();
        // The copy wraps a new MapSchema object and keeps the old selection flag. Callers then set
        // the flag they want on the returned copy before storing it with set.
        SelectableItem<MapSchema> mapSchemaSelectableItem = new SelectableItem<>(
                MapSchema.copyDefault(item.getItem(), null, null, null, null, null, null, null, null, 255, null)
        );
        mapSchemaSelectableItem.setSelected(selected);
        return mapSchemaSelectableItem;
    }

    // ========================================================================
    // Data Loading and Refresh
    // ========================================================================
    
    /**
     * Refreshes the map list from the robot server.
     * Optionally marks the routes as stale before loading.
     * 
     * @param all If true, marks the routes as stale before loading
     */
    public final void refresh(boolean all) {
        if (all) {
            robotRepository.markRoutesStale();
        }

        // MutableLiveData.setValue requires the main thread, so every repository callback that
        // posts here must be delivered on it.
        loadingState.setValue(LoadState.LOADING);

        // The third argument is a placeholder; the mask 4 makes the repository use its default value
        robotRepository.loadMapSchemas(
                (newMaps) -> {
                    loadingState.setValue(LoadState.IDLE);
                    updateMapList(newMaps);
                    return Unit.INSTANCE;
                },
                (error) -> {
                    // A failed load resets the loading state and posts the error to
                    // errorLiveData.
                    loadingState.setValue(LoadState.IDLE);
                    errorLiveData.setValue(error);
                    return Unit.INSTANCE;
                },
                false
        );
    }

    /**
     * Returns the robot message stream for UI consumption.
     * 
     * @return LiveData stream of robot messages
     */
    public final LiveData<Event2<RobotMessage>> getRobotMessage() {
        return robotMessage;
    }

    /**
     * Returns the loading state LiveData for UI consumption.
     * 
     * @return LiveData stream of loading state updates
     */
    public final LiveData<LoadState> getLoadingStateLiveData() {
        return loadingState;
    }

    /**
     * Returns the error LiveData for UI consumption.
     * 
     * @return LiveData stream of error messages
     */
    public final LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Returns the submit result LiveData for UI consumption.
     * 
     * @return LiveData stream of submit operation results
     */
    public final LiveData<Event2<Resource<Unit>>> getSubmitResultLiveData() {
        return submitResult;
    }

    /**
     * Clears the current error state and resets loading state.
     */
    public final void clearError() {
        errorLiveData.setValue(null);
        loadingState.setValue(LoadState.IDLE);
    }

    // ========================================================================
    // Map Selection Management
    // ========================================================================
    
    /**
     * Selects a specific map and deselects all others.
     * Updates the UI to reflect the new selection.
     * 
     * @param selectingMap Map to select
     */
    public final void selectMap(@NonNull SelectableItem<MapSchema> selectingMap) {
        // The check uses SelectableItem equality, so selecting the current map again does nothing
        // and posts nothing.
        if (Objects.equals(selectingMap, this.selectedMap)) {
            return;
        }
        
        if (selectedMap != null) {
            selectedMap.setSelected(false);
            Integer index = this.mapList == null ? null : this.mapList.indexOf(selectedMap);
            if (index != null && index >= 0) {
                if (this.mapList != null) {
                    // setSelected(false) already ran on the old item, so the copy stored here
                    // carries the cleared flag.
                    this.mapList.set(index, copyMapItem(selectedMap));
                }
            }
        }
        
        // selectedMap changes only when the item is found in the list. If it is not found, the old
        // map stays deselected and the list is still reposted.
        Integer newIndex = this.mapList == null ? null : this.mapList.indexOf(selectingMap);
        if (newIndex != null && newIndex >= 0) {
            SelectableItem<MapSchema> newItem = copyMapItem(selectingMap);
            newItem.setSelected(true);
            if (this.mapList != null) {
                this.mapList.set(newIndex, newItem);
            }
            this.selectedMap = newItem;
        }
        mapListLiveData.setValue(mapList);
    }

    /**
     * Toggles the selection state of a specific map.
     * Updates the UI to reflect the new selection state.
     * 
     * @param selectingMap Map to toggle selection state
     */
    public final void toggleMap(@NonNull SelectableItem<MapSchema> selectingMap) {
        Integer index = this.mapList == null ? null : this.mapList.indexOf(selectingMap);
        if (index != null && index >= 0) {
            SelectableItem<MapSchema> newItem = copyMapItem(selectingMap);
            // The new flag is the inverse of the passed item's flag, not the list element's flag.
            // selectedMap is not touched, so several maps can be marked at once for submitMaps or
            // saveMaps.
            newItem.setSelected(!selectingMap.isSelected());
            if (this.mapList != null) {
                this.mapList.set(index, newItem);
            }
        }
        mapListLiveData.setValue(mapList);
    }
    
    /**
     * Activates a specific map for use by the robot.
     * Refreshes the map list on success.
     * 
     * @param map Map to activate
     */
    public final void activateMap(@NonNull SelectableItem<MapSchema> map) {
        // Extract map ID for processing
        String mapId = map.getItem().getId();
        // A null id is ignored silently, with no error posted.
        if (mapId == null) {
            return;
        }
        
        robotRepository.processMap(
                mapId,
                (responseBody) -> {
                    // Reloading reruns the active-map match in updateMapList against the
                    // repository's current map id.
                    refresh(false);
                    return Unit.INSTANCE;
                },
                (error) -> {
                    errorLiveData.setValue(error);
                    return Unit.INSTANCE;
                }
        );
    }
    
    /**
     * Submits the currently selected maps to the robot system.
     * Validates map selection and sends reload request to robot.
     */
    public final void submitMaps() {
        List<String> mapNameList = getSelectedMapNames();
        // An empty selection is reported as an error before Loading is posted, so no request is
        // sent.
        if (mapNameList.isEmpty()) {
            submitResult.setValue(Event2.Companion.create(new Resource.Error(new Throwable("Please select a map."))));
            return;
        }
        
        submitResult.setValue(Event2.Companion.create(Resource.Loading.INSTANCE));
        
        robotRepository.reloadMaps(
                mapNameList,
                (responseBody) -> {
                    submitResult.setValue(Event2.Companion.create(new Resource.Success<>(Unit.INSTANCE)));
                    refresh(false);
                    return Unit.INSTANCE;
                },
                (error) -> {
                    submitResult.setValue(Event2.Companion.create(new Resource.Error(error)));
                    return Unit.INSTANCE;
                }
        );
    }

    // ========================================================================
    // Helper Methods
    // ========================================================================
    
    /**
     * Extracts the IDs of all selected maps from the map list.
     * 
     * @return List of selected map IDs
     */
    private List<String> getSelectedMapNames() {
        List<String> mapNameList = new ArrayList<>();
        if (this.mapList != null) {
            for (SelectableItem<MapSchema> item : this.mapList) {
                if (item.isSelected()) {
                    // Selected items with a null id are skipped. The result can therefore be empty
                    // even when items are selected.
                    String id = item.getItem().getId();
                    if (id == null) {
                        continue;
                    }
                    mapNameList.add(id);
                }
            }
        }
        return mapNameList;
    }

    // ========================================================================
    // Selectable Interface Implementation
    // ========================================================================
    
    /**
     * Checks whether an item exists at the specified index.
     * 
     * @param index Index of the item to check
     * @return true if there is an item at the index, false otherwise
     */
    @Override
    public boolean isSelected(int index) {
        if (index >= 0) {
            // index must be below the list size, or List.get throws IndexOutOfBoundsException.
            // This returns true for any existing element, selected or not.
            return (mapList == null ? null : mapList.get(index)) != null;
        }
        return false;
    }

    /**
     * Sets the selection state of the item at the specified index.
     * 
     * @param index Index of the item to modify
     * @param selected New selection state
     */
    @Override
    public void setSelected(int index, boolean selected) {
        if (index >= 0) {
            // The same size rule applies here. A negative index skips the update but still reposts
            // the list.
            SelectableItem<MapSchema> item = mapList == null ? null : mapList.get(index);
            if (item == null) {
                return;
            }
            SelectableItem<MapSchema> newItem = copyMapItem(item);
            newItem.setSelected(selected);
            if (mapList != null) {
                mapList.set(index, newItem);
            }
        }
        mapListLiveData.setValue(mapList);
    }

    /**
     * Returns the selection state of the item at the specified index.
     * 
     * @param index Index of the item to check
     * @return the item's selection state, or false if there is no item at the index
     */
    @Override
    public boolean isExpanded(int index) {
        if (index >= 0) {
            SelectableItem<MapSchema> item = mapList == null ? null : mapList.get(index);
            if (item == null) {
                return false;
            } else {
                // The copy keeps the item's flag, so this is the stored item's selection state.
                return copyMapItem(item).isSelected();
            }
        } else {
            return false;
        }
    }

    // ========================================================================
    // Navigation and Map Launching
    // ========================================================================
    
    /**
     * Launches navigation with the currently selected map.
     * Validates map selection and launches route if available.
     */
    public final void launchSelectedMap() {
        // Check if a map is selected
        if (selectedMap == null) {
            errorLiveData.setValue(new Throwable("At least one map should be select."));
            return;
        }
        
        // Extract map data
        MapSchema mapItem = selectedMap.getItem();
        String mapId = mapItem.getId();
        if (mapId == null) {
            errorLiveData.setValue(new Throwable("Invalid map."));
            return;
        }
        
        // Check if map has routes
        List<RouteSchema> routes = mapItem.getRoutes();
        boolean hasRoutes = routes != null && !routes.isEmpty();

        // Launch map with or without route
        if (hasRoutes) {
            // Only the first route is used. A map without routes launches with a null route id.
            launchMap(mapId, routes.get(0).getRouteId());
        } else {
            launchMap(mapId, null);
        }
    }
    
    /**
     * Internal method to launch navigation for a specific map and route.
     * Sets loading state and handles success/error callbacks.
     * 
     * @param mapId ID of the map to launch
     * @param routeId Optional route ID to navigate to
     */
    private void launchMap(String mapId, String routeId) {
        loadingState.setValue(LoadState.LOADING);
        
        robotRepository.setMapRoute(
                mapId,
                routeId,
                (it) -> {
                    // Success ends in FINISH rather than IDLE, which tells the screen that
                    // navigation was launched.
                    loadingState.setValue(LoadState.FINISH);
                    return Unit.INSTANCE;
                },
                (error) -> {
                    loadingState.setValue(LoadState.IDLE);
                    errorLiveData.setValue(error);
                    return Unit.INSTANCE;
                }
        );
    }

    // ========================================================================
    // Map Deletion Operations
    // ========================================================================
    
    /**
     * Deletes a specific map from the robot server.
     * Updates the local map list upon successful deletion.
     * 
     * @param map Map to delete
     */
    public final void deleteMap(@NonNull SelectableItem<MapSchema> map) {
        // Extract map ID and validate
        String mapId = map.getItem().getId();
        // A null id returns before the loading state is set, so the UI shows no change.
        if (mapId == null) {
            return;
        }
        loadingState.setValue(LoadState.LOADING);
        
        // Delete map from robot server
        robotRepository.deleteMap(
                mapId,
                (it) -> {
                    // Remove from local list on success
                    loadingState.setValue(LoadState.IDLE);
                    if (mapList != null) {
                        // The item is removed by equality with the deleted item, and the maps are
                        // not reloaded. selectedMap is cleared as well when it was the deleted
                        // map.
                        mapList.remove(map);
                    }
                    if (Objects.equals(selectedMap, map)) {
                        selectedMap = null;
                    }
                    mapListLiveData.setValue(mapList);
                    return Unit.INSTANCE;
                },
                (error) -> {
                    // Handle deletion error
                    loadingState.setValue(LoadState.IDLE);
                    errorLiveData.setValue(error);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Sends the IDs of the selected maps to the repository and refreshes the list on success.
     */
    public final void saveMaps() {
        List<String> mapNameList = getSelectedMapNames();
        if (mapNameList.isEmpty()) {
            // The results of this operation go to checkResult, while submitMaps reports through
            // submitResult.
            checkResult.setValue(ResourceKt.errorWithMessage("Please select a map"));
            return;
        }

        checkResult.setValue(ResourceKt.loading());
        // The ids of all selected maps are sent in one request. A success reloads the whole list.
        robotRepository.deleteMaps(
                mapNameList,
                (responseBody -> {
                    checkResult.setValue(ResourceKt.success(Unit.INSTANCE));
                    refresh(false);
                    return Unit.INSTANCE;
                }),
                (error -> {
                    checkResult.setValue(ResourceKt.errorWithThrowable(error));
                    return Unit.INSTANCE;
                }));
    }


    public final void clearSelection() {
        if (this.mapList != null) {
            for (SelectableItem<MapSchema> item : this.mapList) {
                if (item.isSelected()) {
                    item.setSelected(false);
                    // set replaces an element without changing the list's structure, so calling it
                    // inside the for-each loop does not trigger ConcurrentModificationException.
                    // The flag was cleared on the line above, so the copy is stored unselected.
                    Integer index = this.mapList == null ? null : this.mapList.indexOf(item);
                    if (index != null && index >= 0) {
                        if (this.mapList != null) {
                            this.mapList.set(index, copyMapItem(item));
                        }
                    }
                }
            }
        }
        // selectedMap is cleared even when the list is null.
        this.selectedMap = null;
        mapListLiveData.setValue(mapList);
    }

    public final LiveData<Event2<Resource<Unit>>> getCheckResultLiveData() {
        return checkResult;
    }

    public final LiveData<List<SelectableItem<MapSchema>>> getMapListLiveDataPublic() {
        return mapListLiveData;
    }
}
