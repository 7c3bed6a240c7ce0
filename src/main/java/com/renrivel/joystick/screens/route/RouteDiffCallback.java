/*
 * Tells DiffUtil how two lists of selectable routes differ. Two rows are the same item when their
 * routes share a routeId, and their contents are unchanged when the whole SelectableItem values
 * are equal.
 */
package com.renrivel.joystick.screens.route;

import androidx.recyclerview.widget.DiffUtil;

import app.core.base.list.SelectableItem;

import java.util.List;
import java.util.Objects;

public final class RouteDiffCallback extends DiffUtil.Callback {
    private final List<SelectableItem<Route>> oldItems;
    private final List<SelectableItem<Route>> newItems;

    public RouteDiffCallback(List<SelectableItem<Route>> oldItems, List<SelectableItem<Route>> newItems) {
        super();
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching only on routeId lets DiffUtil treat a route whose other fields changed as the
        // same row, possibly moved, rather than as a removal plus an insertion.
        return Objects.equals(oldItems.get(oldItemPosition).getItem().getRouteId(),
                newItems.get(newItemPosition).getItem().getRouteId());
    }
}
