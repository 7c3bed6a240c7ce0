/*
 * Binds LabelItem time zones to rows and shows a progress row for any other view type; the base
 * ListAdapter decides which type each position gets. Item rows get a click listener on their
 * layout. It looks up the item at the holder's current position and passes it to the callback
 * given at construction.
 */
package com.renrivel.renrivel.page.setting.timezone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;

import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeZoneAdapter extends ListAdapter<LabelItem> {

    /**
     * This is required at construction and invoked without a null check.
     */
    private final Function1<? super LabelItem, Unit> onItemClick;

    public TimeZoneAdapter(List<LabelItem> list, Function1<? super LabelItem, Unit> onItemClick) {
        super(list);
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a time zone row is cast to ProgressViewHolder, so a new holder
        // type has to be handled here first.
        if (holder instanceof TimezoneViewHolder) {
            LabelItem timezone = mList.get(position);
            ((TimezoneViewHolder) holder).bind(timezone);
        } else {
            ((ProgressViewHolder) holder).setProgressIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // itemViewType comes from the base class, and every other type falls through to the
        // progress layout.
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_timezone, parent, false);
            TimezoneViewHolder viewHolder = new TimezoneViewHolder(view);
            holder = viewHolder;
            View containerView = viewHolder.getContainerView();
            View layout = containerView == null ? null : containerView.findViewById(ResourceIds.layout);
            ((RelativeLayout) layout).setOnClickListener(clicked -> handleItemClick(viewHolder));
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    private void handleItemClick(TimezoneViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION means the row is being removed or has not been laid out since its data
        // changed, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        LabelItem timezone = mList.get(position);
        onItemClick.invoke(timezone);
    }
}
