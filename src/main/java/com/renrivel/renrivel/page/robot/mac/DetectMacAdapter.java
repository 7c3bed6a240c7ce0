/*
 * Shows a list of detected MAC entries in a RecyclerView and sends taps on each row's edit icon to
 * a callback supplied by the caller. Each view holder the adapter creates gets one inflated row
 * layout and the same onItemClick function. Binding reads the entry at the given index from the
 * list held by ListAdapter and lets the holder fill its views.
 */
package com.renrivel.renrivel.page.robot.mac;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.robots.RobotSchema;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.core.base.list.ListAdapter;
import timber.log.Timber;

public final class DetectMacAdapter extends ListAdapter<RobotSchema.MacParams.DetectMac> {
    /**
     * Receives the tapped entry and a position. Every row created by this adapter shares this one
     * function.
     */
    private final Function2<RobotSchema.MacParams.DetectMac, Integer, Unit> onItemClick;

    public DetectMacAdapter(List<RobotSchema.MacParams.DetectMac> list, Function2<? super RobotSchema.MacParams.DetectMac, ? super Integer, Unit> onItemClick) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The cast narrows the wildcard parameter type, so the field can be invoked directly with
        // a DetectMac and an Integer.
        this.onItemClick = (Function2<RobotSchema.MacParams.DetectMac, Integer, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Holders of any other type are left untouched.
        if (viewHolder instanceof DetectMacViewHolder) {
            RobotSchema.MacParams.DetectMac it = this.mList.get(i);
            if (it != null) {
                DetectMacViewHolder detectMacViewHolder = (DetectMacViewHolder) viewHolder;
                // The click callback later receives the holder's own adapter position, not the
                // index i.
                detectMacViewHolder.bind(it, detectMacViewHolder.getAdapterPosition());
                return;
            }
            // A null slot in the list leaves the row's views as they were and only logs an error.
            Timber.e("detectMac item is null");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_item_detect_mac, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new DetectMacViewHolder(inflate, this.onItemClick);
    }
}
