/*
 * RecyclerView adapter for a list of selectable sites. Each row is inflated from the site-select
 * layout and filled by SiteViewHolder. A tap on the row's layout passes the item that row
 * currently shows to the click callback given at construction.
 */
package com.renrivel.renrivel.screens.stats.site;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SiteAdapter extends ListAdapter<SelectableItem<Site>> {
    private final Function1<SelectableItem<Site>, Unit> onItemClick;

    public SiteAdapter(List<SelectableItem<Site>> list, Function1<? super SelectableItem<Site>, Unit> onItemClick) {
        super(list);
        // The cast narrows the wildcard type, so the callback can be stored and invoked with the
        // list's item type.
        this.onItemClick = (Function1) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof SiteViewHolder) {
            SelectableItem item = (SelectableItem) mList.get(position);

            SiteViewHolder vh = (SiteViewHolder) holder;
            vh.bind(item);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_site_select, parent, false);
        SiteViewHolder viewHolder = new SiteViewHolder(view);
        ((RelativeLayout) (viewHolder.getContainerView()).findViewById(ResourceIds.layoutItem)).setOnClickListener(clicked -> onItemClicked(this, viewHolder, clicked));
        // The click listener is set once per holder and reads the position at click time, so a
        // recycled holder reports the item it shows now, not the one it was created for.
        return viewHolder;
    }

    private static final void onItemClicked(SiteAdapter adapter, SiteViewHolder viewHolder, View view) {
        Function1 clickHandler = adapter.onItemClick;
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION is returned while the holder has no adapter position, for instance just
        // after its item was removed; the click is then ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.mList.get(position);
        clickHandler.invoke(item);
    }
}
