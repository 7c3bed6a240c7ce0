/*
 * Feeds the wifi screen's RecyclerView from a flat list of strings in which a prefix selects the
 * row kind: HEADER/ means a section header, CURRENT_ITEM/ means the current-network row, and
 * anything else is a tappable network. getItemViewType maps each string to a type number, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then passes the
 * full string to that holder, which strips its own marker.
 */
package com.renrivel.joystick.screens.wifi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.LayoutIds;

import java.util.List;

import app.core.base.list.ListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WifiListAdapter extends ListAdapter<String> {

    /**
     * Passed unchanged to every WifiItemViewHolder, which reports the tapped name and its position
     * in the whole list, headers and the current row included.
     */
    private final Function2<String, Integer, Unit> onItemClick;

    public WifiListAdapter(List<String> addresses, Function2<? super String, ? super Integer, Unit> onItemClick) {
        super(addresses);

        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function2<String, Integer, Unit>) onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 1 for headers, 2 for the current row and 3 for networks; the start value 2
        // survives only for CURRENT_ITEM/ items.
        int viewType = 2;
        String item = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");

        // For example, HEADER/Saved gives 1, CURRENT_ITEM/Home gives 2, and Office gives 3.
        if (item.startsWith("HEADER/")) {
            viewType = 1;

        } else if (!item.startsWith("CURRENT_ITEM/")) {
            viewType = 3;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Dispatch goes by holder class rather than view type, so it relies on onCreateViewHolder
        // having built the holder that matches the item's type.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
            String item = mList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
            headerHolder.bindHeader(item);

        } else if (holder instanceof WifiItemViewHolder) {
            WifiItemViewHolder itemViewHolder = (WifiItemViewHolder)holder;
            String item = mList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
            itemViewHolder.bindItem((String)item, position);

        } else if (holder instanceof CurrentWifiViewHolder) {
            CurrentWifiViewHolder currentHolder = (CurrentWifiViewHolder)holder;
            String item = mList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
            currentHolder.bindSsid((String)item);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        Intrinsics.checkNotNullParameter(parent, "parent");

        // Any type other than 1 or 2, in practice 3, falls through to the plain network layout
        // below.
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemCurrentWifi, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new CurrentWifiViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemWifiHeader, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new HeaderViewHolder(view);

        }

        view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemWifi, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new WifiItemViewHolder(view, onItemClick);
    }
}
