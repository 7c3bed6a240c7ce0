/*
 * Tells DiffUtil how two lists of selectable map items differ, so only changed rows are updated.
 */
package com.renrivel.joystick.screens.map;

import androidx.recyclerview.widget.DiffUtil;

import com.renrivel.joystick.networking.entity.MapSchema;

import app.core.base.list.SelectableItem;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two map lists: items are the same map by id, with the same contents when the wrappers
 * are equal.
 */
public final class MapsDiffCallback extends DiffUtil.Callback {
    private final List<SelectableItem<MapSchema>> oldItems;
    private final List<SelectableItem<MapSchema>> newItems;

    public MapsDiffCallback(List<SelectableItem<MapSchema>> oldItems, List<SelectableItem<MapSchema>> newItems) {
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
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the map id; two maps whose ids are both null count as the same item, since
        // Objects.equals treats two nulls as equal.
        return Objects.equals(oldItems.get(oldItemPosition).getItem().getId(), newItems.get(newItemPosition).getItem().getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents compare the whole wrappers with their equals, so whatever that equals covers
        // decides whether DiffUtil rebinds a row.
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
