/*
 * Holds one device row and draws a LabelItem into it. The label goes into the name text view, and
 * the selected flag decides whether the check image shows.
 */
package com.renrivel.renrivel.page.event.devicelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public DeviceViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return this.containerView;
    }

    public final void bind(LabelItem item) {
        View view = this.getContainerView();
        // Both views are looked up by id on each bind, since the holder keeps only its root view.
        // A row whose layout lacks either id fails here rather than showing stale content.
        TextView labelText = (TextView) (view == null ? null : view.findViewById(ResourceIds.tvName));
        labelText.setText(item.getLabel());
        View view1 = this.getContainerView();
        ImageView selectedImage = (ImageView) (view1 != null ? view1.findViewById(ResourceIds.selectedImage) : null);
        // Invisible rather than gone keeps the row layout the
        // same whether or not the item is selected.
        selectedImage.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
