/*
 * Binds a list of selectable sites to RecyclerView rows and reports row clicks to a callback. Each
 * row is inflated once in onCreateViewHolder and gets one click listener. That listener looks up
 * the item at the holder's current position, so it stays correct when a holder is recycled for
 * another row.
 */
package com.renrivel.renrivel.page.event.site;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;

import java.util.List;

import kotlin.Unit;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SiteAdapter extends ListAdapter<SelectableItem<Site>> {
    private final Function1<SelectableItem<Site>, Unit> onItemClick;

    public SiteAdapter(List<SelectableItem<Site>> list, Function1<? super SelectableItem<Site>, Unit> onItemClick) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The cast narrows the wildcard type so the callback can be stored and invoked with a
        // SelectableItem<Site>.
        this.onItemClick = (Function1<SelectableItem<Site>, Unit>) (Function1) onItemClick;
    }

    private static final void onItemViewClicked(SiteAdapter siteAdapter, SiteViewHolder siteViewHolder, View view) {
        Intrinsics.checkNotNullParameter(siteAdapter, "this$0");
        Intrinsics.checkNotNullParameter(siteViewHolder, "$viewHolder");
        Function1 onItemClick = siteAdapter.onItemClick;
        // The position is read when the click happens, not when the holder is created.
        int position = siteViewHolder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, for example while it is being
        // removed, and such a click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = siteAdapter.mList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mList[viewHolder.adapterPosition]");
        onItemClick.invoke(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof SiteViewHolder) {
            SelectableItem<Site> selectableItem = this.mList.get(position);
            SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
            Intrinsics.checkNotNullExpressionValue(selectableItem, "item");
            siteViewHolder.bind(selectableItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View inflate = from.inflate(R.layout.recycle_item_site_select, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        final SiteViewHolder siteViewHolder = new SiteViewHolder(inflate);
        View containerView = siteViewHolder.getContainerView();
        View view = null;
        if (containerView != null) {
            view = containerView.findViewById(ResourceIds.siteItemLayout);
        }
        // The listener goes on the inner site item layout, not on the row root, so only taps on
        // that layout count.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                SiteAdapter.onItemViewClicked(SiteAdapter.this, siteViewHolder, clickedView);
            }
        });
        return siteViewHolder;
    }
}
