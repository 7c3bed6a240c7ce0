/*
 * Shows a list of address strings in a RecyclerView, picking one of three row kinds from a prefix
 * on each string. getItemViewType maps the "HEADER/" and "HISTORY_ITEM/" prefixes to header and
 * history types and everything else to a plain address. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder binds the string at the position according to the holder's class.
 * Address and history rows share the one click callback given to the constructor, which receives
 * the shown text and the row position.
 */
package com.renrivel.joystick.screens.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.LayoutIds;

import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AddressAdapter extends ListAdapter<String> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * RecyclerView keeps recycled holders apart by these values, so each must be distinct.
     */
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_ITEM = 2;
    private static final int ITEM_TYPE_HISTORY = 3;

    private final Function2<String, Integer, Unit> onItemClick;

    public AddressAdapter(@NotNull List<String> addresses, @NotNull Function2<? super String, ? super Integer, Unit> onItemClick) {
        super(addresses);
        this.onItemClick = (Function2<String, Integer, Unit>) onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        String item = mList.get(position);
        // Prefix tests are case-sensitive and the header test runs first; a string with neither
        // prefix, including "Scanning...", becomes ITEM_TYPE_ITEM.
        if (item.startsWith("HEADER/")) {
            return ITEM_TYPE_HEADER;
        } else if (item.startsWith("HISTORY_ITEM/")) {
            return ITEM_TYPE_HISTORY;
        } else {
            return ITEM_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so it relies on onCreateViewHolder
        // having built the matching class for each type code.
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder viewHolder = (AddressViewHolder) holder;
            viewHolder.bind(mList.get(position), position);
        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            viewHolder.bind(mList.get(position), position);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bindHeader(mList.get(position));
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemAddressHeader, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case ITEM_TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemAddress, parent, false);
                viewHolder = new AddressViewHolder(view, onItemClick);
                break;
            // The default branch covers ITEM_TYPE_HISTORY and any other code, so every type other
            // than header and item gets a history row.
            default:
                View historyV = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemAddressHistory, parent, false);
                viewHolder = new HistoryViewHolder(historyV, onItemClick);
        }
        return viewHolder;
    }
}
