/*
 * Holds one device row and puts the LabelItem's label into its name text; the delete area in the
 * same row gets its click listener from DeviceAdapter, not here.
 */
package com.renrivel.renrivel.page.event.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public DeviceViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    public View getContainerView() {
        return this.containerView;
    }

    /**
     * Only the label is shown; the item's name, which the presenter collects when returning a
     * selection, is not displayed.
     */
    public final void bind(LabelItem labelItem) {
        Intrinsics.checkNotNullParameter(labelItem, "item");
        ((TextView) getContainerView().findViewById(ResourceIds.tvName)).setText(labelItem.getLabel());
    }
}
