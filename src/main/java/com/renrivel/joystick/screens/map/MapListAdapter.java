/*
 * Backs a RecyclerView list of selectable maps, where each row is inflated from item_map and
 * filled by a MapViewHolder that receives the five item callbacks given to the constructor. The
 * item list is held by the ListAdapter base class as mList. setItems replaces that list in place
 * and lets DiffUtil report only the changed rows instead of a full redraw.
 */
package com.renrivel.joystick.screens.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.R;
import com.renrivel.joystick.networking.entity.MapSchema;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** * Adapter to display map list */
public final class MapListAdapter extends ListAdapter<SelectableItem<MapSchema>> {

    /**
     * Each callback takes the row's item and the position it was bound at, and is passed unchanged
     * to every holder this adapter creates.
     */
    private final Function2<SelectableItem<MapSchema>, Integer, Unit> onItemClick;

    private final Function2<SelectableItem<MapSchema>, Integer, Unit> onItemLongClick;

    private final Function2<SelectableItem<MapSchema>, Integer,Unit> onItemDelete;

    private final Function2<SelectableItem<MapSchema>, Integer,Unit> onUploadMap;

    private final Function2<SelectableItem<MapSchema>, Integer,Unit> onEditMap;
    public MapListAdapter(List<SelectableItem<MapSchema>> maps,
                          Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemClick,
                          Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemLongClick,
                          Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemDelete,
                          Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onUploadMap,
                          Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onEditMap) {
        super(maps);
        // The wildcard-typed callbacks are narrowed by an unchecked cast, and the holders invoke
        // them with exactly these argument types.
        this.onItemClick = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onItemClick;
        this.onItemLongClick = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onItemLongClick;
        this.onItemDelete = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onItemDelete;
        this.onUploadMap = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onUploadMap;
        this.onEditMap = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onEditMap;
    }

    @Override
    public void setItems(List<SelectableItem<MapSchema>> list) {
        // The diff must be computed against the old contents before mList is cleared. Dispatching
        // only after the copy means rebinds triggered by the updates read the new items.
        final MapsDiffCallback mapDiffCallback = new MapsDiffCallback(mList, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mapDiffCallback);
        mList.clear();
        mList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof MapViewHolder) {
            ((MapViewHolder) holder).bind((SelectableItem<MapSchema>) mList.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same item_map row. attachToRoot is false because RecyclerView
        // adds the view itself.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map, parent, false);
        return new MapViewHolder(view, onItemClick, onItemLongClick,
            onItemDelete, onUploadMap, onEditMap);
    }
}
