/*
 * Adapts a list of LabelItem values to a RecyclerView with two kinds of row: device rows, drawn by
 * DeviceViewHolder, and progress rows. A tap on a device row's item layout is turned into the
 * LabelItem at that row's current position and passed to the callback given at construction. The
 * adapter never changes selection itself; the callback decides what a tap means.
 */
package com.renrivel.renrivel.page.event.devicelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.base.list.ListAdapter;

public final class DeviceAdapter extends ListAdapter<LabelItem> {
    private final Function1<? super LabelItem, Unit> onItemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A device row reads its item from the inherited list by position, while a progress row
        // only has its spinner made indeterminate.
        if (holder instanceof DeviceViewHolder) {
            LabelItem device = this.mList.get(position);
            ((DeviceViewHolder) holder).bind(device);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).setProgressIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the adapter's own item view type gets a device row, and every other view type falls
        // through to the progress row.
        if (viewType == this.itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_device_select, parent, false);
            DeviceViewHolder viewHolder = new DeviceViewHolder(view);
            holder = viewHolder;
            View containerView = viewHolder.getContainerView();
            // The click listener is attached once per holder here, not in onBindViewHolder, so the
            // row's position is read when the tap happens rather than when the row was bound.
            View itemLayout = containerView == null ? null : containerView.findViewById(ResourceIds.itemLayout);
            ((RelativeLayout) itemLayout).setOnClickListener(it -> this.handleItemClick(viewHolder, it));
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    private void handleItemClick(RecyclerView.ViewHolder viewHolder, View it) {
        int position = viewHolder.getAdapterPosition();
        // RecyclerView reports NO_POSITION while a row is being removed or adapter changes are
        // pending, and such taps are dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        this.onItemClick.invoke(this.mList.get(position));
    }

    public DeviceAdapter(List<LabelItem> list, Function1<? super LabelItem, Unit> onItemClick) {
        super(list);
        this.onItemClick = onItemClick;
    }
}
