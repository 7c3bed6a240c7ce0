/*
 * Recycler adapter for DetectMac rows. Each row is inflated from the searched-mac layout and bound
 * by a MacSearchViewHolder, which gets the shared click callback, so a tap hands that row's
 * DetectMac to whoever built the adapter.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.robots.RobotSchema.MacParams.DetectMac;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.core.base.list.ListAdapter;
import timber.log.Timber;

public final class MacSearchAdapter extends ListAdapter<DetectMac> {
    private final Function1<DetectMac, Unit> onItemClick;

    public MacSearchAdapter(List<DetectMac> list, Function1<? super DetectMac, Unit> onItemClick) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The cast only narrows the generic wildcard; the callback is invoked with DetectMac
        // values alone.
        this.onItemClick = (Function1<DetectMac, Unit>)onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound; a null list entry is logged and the holder
        // keeps whatever it showed before.
        if (holder instanceof MacSearchViewHolder) {
            DetectMac item = mList.get(position);
            if (item != null) {
                ((MacSearchViewHolder)holder).bind(item);
            } else {
                Timber.e("detectMac item is null");
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_detect_mac_searched, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new MacSearchViewHolder(view, this.onItemClick);
    }
}
