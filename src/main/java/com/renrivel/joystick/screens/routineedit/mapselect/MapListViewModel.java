/*
 * Holds the list of maps for a selection screen and tracks which map is selected. loadMaps posts a
 * Loading event and then asks RobotRepository for map schemas. On success it posts Success and
 * wraps each schema in a SelectableItem, pre-selecting the one whose id matches initMapId; on
 * failure it posts an Error event. selectMap moves the selection by replacing the old and new
 * selected entries with copies made through GsonUtils, then republishes the list. maps,
 * selectedMap and mapsResult form the shared state: setMaps resets all three and updateSelection
 * edits the first two.
 */
package com.renrivel.joystick.screens.routineedit.mapselect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.base.list.SelectableItem;
import app.result.Event2;
import app.result.Resource;
import app.util.GsonUtils;
import com.renrivel.joystick.networking.entity.MapSchema;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapListViewModel extends BaseViewModel {
    /**
     * Observed list. It is set to null when setMaps receives a null list.
     */
    private final MutableLiveData<List<SelectableItem<MapSchema>>> mapsResult;
    private final MutableLiveData<Event2<Resource<Unit>>> loadStatus;
    private final RobotRepository repository;
    /**
     * Editable copy that updateSelection changes in place. setMaps publishes items but stores a
     * separate mutable copy here, so edits never touch the list first posted.
     */
    private List<SelectableItem<MapSchema>> maps;

    /**
     * Null until an item matches initMapId or selectMap finds its argument in maps.
     */
    private SelectableItem<MapSchema> selectedMap;

    /**
     * Null input clears both the list and the posted value. The item whose id equals initMapId is
     * marked selected. selectedMap is that item, or null when no id matches.
     */
    private final void setMaps(List<MapSchema> maps, String initMapId) {
        this.selectedMap = null;
        if (maps != null) {
            MutableLiveData<List<SelectableItem<MapSchema>>> result = this.mapsResult;
            // collectionSizeOrDefault only presizes the list, to the collection's size here.
            ArrayList<SelectableItem<MapSchema>> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(maps, 10));

            for (MapSchema map : maps) {
                SelectableItem<MapSchema> item;
                // If several maps share initMapId, each is marked selected, but selectedMap ends
                // up as the last of them.
                if (Intrinsics.areEqual(map.getId(), initMapId)) {
                    item = new SelectableItem<>(map);
                    item.setSelected(true);
                    this.selectedMap = item;
                } else {
                    item = new SelectableItem<>(map);
                }

                items.add(item);
            }

            this.maps = CollectionsKt.toMutableList((Collection<SelectableItem<MapSchema>>) items);
            result.setValue(items);
        } else {
            this.maps = null;
            this.mapsResult.setValue(null);
        }

    }

    /**
     * Equality is checked with equals, so selecting the current item again does nothing.
     */
    private final void updateSelection(SelectableItem<MapSchema> map) {
        if (!Intrinsics.areEqual(map, this.selectedMap)) {
            SelectableItem<MapSchema> previous = this.selectedMap;
            if (previous != null) {
                // The old item is unselected in place before it is copied, so its copy also
                // carries selected false.
                previous.setSelected(false);
                List<SelectableItem<MapSchema>> list = this.maps;
                Integer previousIndex = list != null ? list.indexOf(previous) : null;
                if (previousIndex != null && previousIndex >= 0) {
                    list = this.maps;

                    if (list != null) {
                        list.set(previousIndex.intValue(), this.deepCopyMap(previous));
                    }
                }
            }

            List<SelectableItem<MapSchema>> list = this.maps;
            // If map is not in the list, no copy is made and selectedMap keeps pointing to the
            // previous item.
            Integer index = list != null ? list.indexOf(map) : null;
            if (index != null && index >= 0) {
                // The selected flag is set on the copy, so the argument object itself is left
                // unselected.
                SelectableItem<MapSchema> copy = this.deepCopyMap(map);
                copy.setSelected(true);
                list = this.maps;
                if (list != null) {
                    list.set(index.intValue(), copy);
                }

                this.selectedMap = copy;
            }
        }
    }

    /**
     * Returns a new SelectableItem built by converting map to the SelectableItem<MapSchema> type
     * through GsonUtils.
     */
    private SelectableItem<MapSchema> deepCopyMap(SelectableItem<MapSchema> map) {
        Type type = new MapListTypeToken().getType();
        GsonUtils gsonUtils = GsonUtils.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(type, "type");
        return (SelectableItem<MapSchema>) gsonUtils.convertToType(map, type);
    }

    public MapListViewModel(RobotRepository mRobotRepository) {
        super();
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.repository = mRobotRepository;
        this.mapsResult = new MutableLiveData<>();
        this.loadStatus = new MutableLiveData<>();
    }

    /**
     * Accessor that lets the local callback classes post to loadStatus.
     */
    public static final MutableLiveData access$getLoadStatus$p(MapListViewModel viewModel) {
        return viewModel.loadStatus;
    }

    /**
     * Applies defaults chosen by bits in mask: bit 1 resets initMapId to null and bit 2 sets
     * refresh to false. For example, mask 3 always calls loadMaps(null, false). marker is not
     * read.
     */
    public static void loadMapsDefaults(MapListViewModel viewModel, String initMapId, boolean refresh, int mask, Object marker) {
        if ((mask & 1) != 0) {
            initMapId = (String) null;
        }

        if ((mask & 2) != 0) {
            refresh = false;
        }

        viewModel.loadMaps(initMapId, refresh);
    }

    public final LiveData<Event2<Resource<Unit>>> getLoadStatus() {
        return this.loadStatus;
    }

    public final LiveData<List<SelectableItem<MapSchema>>> getMaps() {
        return this.mapsResult;
    }

    /**
     * refresh only marks routes stale in the repository first. The load call below always passes
     * ignoreCache as false.
     */
    public final void loadMaps(String initMapId, boolean refresh) {
        if (refresh) {
            this.repository.markRoutesStale();
        }

        // Loading is posted with setValue, so loadMaps must be called on the main thread.
        this.loadStatus.setValue(Event2.Companion.create((Resource) Resource.Loading.INSTANCE));

        final class MapsLoadedCallback extends Lambda implements Function1 {
            final String initMapId;

            public final void invoke(List<MapSchema> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Success is posted before the list is applied, so status observers run before the
                // new maps are published.
                MapListViewModel.access$getLoadStatus$p(MapListViewModel.this).setValue(Event2.Companion.create((Resource) new Resource.Success(Unit.INSTANCE)));
                MapListViewModel.applyMaps(MapListViewModel.this, it, this.initMapId);
            }

            @Override
            public Object invoke(Object result) {
                this.invoke((List<MapSchema>) result);
                return Unit.INSTANCE;
            }

            MapsLoadedCallback(String initMapId) {
                super(1);
                this.initMapId = initMapId;
            }
        }

        final class MapsErrorCallback extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // On failure only an Error event is posted, and the previously loaded maps and
                // selection are kept.
                MapListViewModel.access$getLoadStatus$p(MapListViewModel.this).setValue(Event2.Companion.create((Resource) new Resource.Error(it)));
            }

            @Override
            public Object invoke(Object error) {
                this.invoke((Throwable) error);
                return Unit.INSTANCE;
            }

            MapsErrorCallback() {
                super(1);
            }
        }

        boolean ignoreCache = false;
        this.repository.loadMapSchemas(new MapsLoadedCallback(initMapId), new MapsErrorCallback(), ignoreCache);
    }

    /**
     * Static bridge that lets the load callback reach the private setMaps.
     */
    public static final void applyMaps(MapListViewModel viewModel, List maps, String initMapId) {
        viewModel.setMaps(maps, initMapId);
    }

    public final SelectableItem<MapSchema> getSelectedMap() {
        return this.selectedMap;
    }

    /**
     * The maps list is reposted even when the selection did not change, and it is the same list
     * object each time.
     */
    public final void selectMap(SelectableItem<MapSchema> map) {
        this.updateSelection(map);
        this.mapsResult.setValue(this.maps);
    }
}
