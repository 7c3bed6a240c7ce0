/*
 * RecyclerView adapter for the sanity check list. onCreateViewHolder inflates one row layout into
 * a SanityCheckViewHolder, and onBindViewHolder hands the message at that position to bind. The
 * backing list sits in the ListAdapter base, which SanityCheckFragment refills through setItems.
 */
package com.renrivel.joystick.screens.sanitycheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.LayoutIds;

import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SanityCheckAdapter extends ListAdapter<SanityCheckMessage> {
    public SanityCheckAdapter(List<SanityCheckMessage> checkMessages) {
        super(checkMessages);
        Intrinsics.checkNotNullParameter(checkMessages, "checkMessages");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound. Every holder created here is a
        // SanityCheckViewHolder.
        if (holder instanceof SanityCheckViewHolder) {
            SanityCheckViewHolder  sanityCheckViewHolder = (SanityCheckViewHolder) holder;
            SanityCheckMessage checkMessage = mList.get(position);
            Intrinsics.checkNotNullExpressionValue(checkMessage, "mList[position]");
            sanityCheckViewHolder.bind(checkMessage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored because there is one row layout. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_sanity_check, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return (RecyclerView.ViewHolder)(new SanityCheckViewHolder(view));
    }
}
