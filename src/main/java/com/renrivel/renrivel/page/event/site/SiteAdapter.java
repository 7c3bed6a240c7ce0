package com.renrivel.renrivel.page.event.site;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;

import java.util.List;

import k.v;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

/**
 * Shows a SelectableItem<Site> per row and reports row clicks to the given callback.
 */
public final class SiteAdapter extends ListAdapter<SelectableItem<Site>> {
    private final k.b0.b.l_2<SelectableItem<Site>, v> onItemClick;

    public SiteAdapter(List<SelectableItem<Site>> list, k.b0.b.l_2<? super SelectableItem<Site>, v> onItemClick) {
        super(list);
        k.b0.c.h_2.g(list, "list");
        k.b0.c.h_2.g(onItemClick, "onItemClick");
        // The unchecked cast only narrows the callback's declared parameter type. The callback
        // itself is unchanged.
        this.onItemClick = (k.b0.b.l_2<SelectableItem<Site>, v>) (k.b0.b.l_2) onItemClick;
    }

    private static final void onItemViewClicked(SiteAdapter siteAdapter, SiteViewHolder siteViewHolder, View view) {
        k.b0.c.h_2.g(siteAdapter, "this$0");
        k.b0.c.h_2.g(siteViewHolder, "$viewHolder");
        k.b0.b.l_2 onItemClick = siteAdapter.onItemClick;
        // The item is looked up in mList at click time, using the holder's position then, not the
        // item last bound.
        Object item = siteAdapter.mList.get(siteViewHolder.k());
        k.b0.c.h_2.f(item, "mList[viewHolder.adapterPosition]");
        onItemClick.h(item);
    }

    @Override
    public void v(RecyclerView.ViewHolder holder, int position) {
        k.b0.c.h_2.g(holder, "holder");
        // Only SiteViewHolder rows are bound. Holders of any other type are left untouched.
        if (holder instanceof SiteViewHolder) {
            SelectableItem<Site> selectableItem = this.mList.get(position);
            SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
            k.b0.c.h_2.f(selectableItem, "item");
            siteViewHolder.bind(selectableItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder x(ViewGroup parent, int viewType) {
        k.b0.c.h_2.g(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.recycle_item_site_select, parent, false);
        k.b0.c.h_2.f(inflate, "view");
        final SiteViewHolder siteViewHolder = new SiteViewHolder(inflate);
        View containerView = siteViewHolder.getContainerView();
        View view = null;
        if (containerView != null) {
            view = containerView.findViewById(ResourceIds.siteItemLayout);
        }
        // The listener is set once per created holder, not per bind, so recycled rows never stack
        // listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                SiteAdapter.onItemViewClicked(SiteAdapter.this, siteViewHolder, clickedView);
            }
        });
        return siteViewHolder;
    }
}
