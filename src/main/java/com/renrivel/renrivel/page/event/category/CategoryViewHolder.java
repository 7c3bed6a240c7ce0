/*
 * Holds one row of a selectable category list and fills it from a SelectableItem: the item's
 * string form goes into the name text, and the selected flag shows or hides a check image.
 */
package com.renrivel.renrivel.page.event.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;

import app.core.base.list.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public CategoryViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    public View getContainerView() {
        return this.containerView;
    }

    /**
     * INVISIBLE rather than GONE keeps the image's space, so the name does not shift when the
     * selection changes; String.valueOf turns a null item into the text "null".
     */
    public final void bind(SelectableItem<?> selectableItem) {
        Intrinsics.checkNotNullParameter(selectableItem, "item");
        ((TextView) getContainerView().findViewById(ResourceIds.tvName)).setText(String.valueOf(selectableItem.getItem()));
        ((ImageView) getContainerView().findViewById(ResourceIds.ivSelected)).setVisibility(selectableItem.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
