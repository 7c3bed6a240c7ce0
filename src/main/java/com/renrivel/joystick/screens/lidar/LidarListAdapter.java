/*
 * Shows LidarMeta records in a RecyclerView. Every row is inflated from the same item layout
 * whatever its view type, wrapped in a LidarViewHolder that carries the shared click callback, and
 * filled from the inherited mList at bind time.
 */
package com.renrivel.joystick.screens.lidar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.LayoutIds;
import com.renrivel.joystick.networking.entity.LidarMeta;

import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LidarListAdapter extends ListAdapter<LidarMeta> {

    /**
     * One callback instance goes to every holder, so all rows report clicks to the same place.
     */
    private final Function1<LidarMeta, Unit> onItemClick;

    public LidarListAdapter(List<LidarMeta> lidarMetas, Function1<? super LidarMeta, Unit> onItemClick) {
        super(lidarMetas);
        Intrinsics.checkNotNullParameter(lidarMetas, "lidarMetas");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<LidarMeta, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Other holder types are left untouched; onCreateViewHolder only ever creates
        // LidarViewHolder, so the check just guards the cast.
        if (holder instanceof LidarViewHolder) {
            LidarViewHolder lidarViewHolder = (LidarViewHolder) holder;
            Object object = this.mList.get(position);
            Intrinsics.checkNotNullExpressionValue(object, "mList[position]");
            lidarViewHolder.bind((LidarMeta) object);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout's size parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.lidarItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LidarViewHolder(view, this.onItemClick);
    }
}
