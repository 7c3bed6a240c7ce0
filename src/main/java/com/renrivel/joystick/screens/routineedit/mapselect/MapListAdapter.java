/*
 * RecyclerView adapter that shows selectable map schemas as cards. setItems diffs the current
 * backing list against the new one with MapsDiffCallback, replaces the backing list's contents in
 * place and dispatches only the computed changes. Each created view holder gets the same click
 * callback, and onBindViewHolder passes the item and its position to MapViewHolder.bind.
 */
package com.renrivel.joystick.screens.routineedit.mapselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;
import com.renrivel.joystick.R;
import com.renrivel.joystick.networking.entity.MapSchema;
import com.renrivel.joystick.screens.map.MapsDiffCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MapListAdapter extends ListAdapter<SelectableItem<MapSchema>> {
    private final Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemClick;

    @Override
    public void setItems(List<SelectableItem<MapSchema>> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        List<SelectableItem<MapSchema>> currentList = this.mList;
        Intrinsics.checkNotNullExpressionValue(currentList, "mList");
        // currentList is the same object as mList, not a copy, so the diff must be computed before
        // mList is cleared below.
        DiffUtil.DiffResult mapDiffResult = DiffUtil.calculateDiff((DiffUtil.Callback)(new MapsDiffCallback(currentList, list)));
        Intrinsics.checkNotNullExpressionValue(mapDiffResult, "calculateDiff(mapDiffCallback)");
        this.mList.clear();
        this.mList.addAll(list);
        // Dispatching after the contents are swapped lets RecyclerView apply the inserts, removes
        // and changes against the new data.
        mapDiffResult.dispatchUpdatesTo(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // All holders share the adapter's single onItemClick callback.
        return (RecyclerView.ViewHolder)(new MapViewHolder(view, this.onItemClick));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof MapViewHolder) {
            ((MapViewHolder)holder).bind(this.mList.get(position), position);
        }

    }

    /**
     * maps is handed to the base adapter, and onItemClick is null-checked before it is kept for
     * new view holders.
     */
    public MapListAdapter(List<SelectableItem<MapSchema>> maps, Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemClick) {
        super(maps);
        Intrinsics.checkNotNullParameter(maps, "maps");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
    }
}
