/*
 * Shows SelectableItem<Route> entries in a RecyclerView, inflating one row layout per item and
 * handing the click, delete and edit callbacks to each RouteItemViewHolder. New lists arrive
 * through setItems, which diffs them against the current backing list with RouteDiffCallback so
 * that only the affected rows are updated. Item ids come from each route's routeId.
 */
package com.renrivel.joystick.screens.route;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.LayoutIds;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteAdapter extends ListAdapter<SelectableItem<Route>> {
    private final Function2<SelectableItem<Route>, Integer, Unit> onItemClick;
    private final Function2<SelectableItem<Route>, Integer, Unit> onItemDelete;
    private final Function2<SelectableItem<Route>, Integer, Unit> onEditItem;

    @SuppressWarnings("unchecked")
    public RouteAdapter(List<SelectableItem<Route>> routes,
            Function2<? super SelectableItem<Route>, ? super Integer, Unit> onItemClick,
            Function2<? super SelectableItem<Route>, ? super Integer, Unit> onItemDelete,
            Function2<? super SelectableItem<Route>, ? super Integer, Unit> onEditItem) {
        super(routes);
        // Function2 is invariant in Java, so the wildcard-typed parameters are cast through the
        // raw type to fit the fields.
        this.onItemClick = (Function2<SelectableItem<Route>, Integer, Unit>) (Function2) onItemClick;
        this.onItemDelete = (Function2<SelectableItem<Route>, Integer, Unit>) (Function2) onItemDelete;
        this.onEditItem = (Function2<SelectableItem<Route>, Integer, Unit>) (Function2) onEditItem;
    }

    @Override
    public long getItemId(int position) {
        // Parses routeId as a decimal long, so "42" gives id 42. A null or non-numeric routeId
        // makes this throw.
        return Long.parseLong(mList.get(position).getItem().getRouteId());
    }

    @Override
    public void setItems(List<SelectableItem<Route>> list) {
        // The callback keeps a reference to mList itself, so the diff must be computed before
        // mList is cleared and refilled. Dispatching afterwards makes the adapter report changes
        // against the new contents.
        RouteDiffCallback routeDiffCallback = new RouteDiffCallback(mList, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(routeDiffCallback);
        mList.clear();
        mList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RouteItemViewHolder) {
            ((RouteItemViewHolder) holder).bind(mList.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.map_route_item, parent, false);
        return new RouteItemViewHolder(view, onItemClick, onItemDelete, onEditItem);
    }
}
