/*
 * Binds a list of SelectableItem<Site> to rows inflated from recycle_item_site_select. A click on
 * a row's item_container becomes a call of onItemClick with that row's item. onCreateViewHolder
 * attaches the click listener once per holder, and onBindViewHolder fills the holder for its
 * position. dispatchItemClick resolves the item only when the click happens, from the list held by
 * the base ListAdapter.
 */
package com.renrivel.renrivel.page.main.devices.site;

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
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the selectable site list; clicks on an item are passed to onItemClick.
 */
public final class SiteAdapter
        extends ListAdapter<SelectableItem<Site>> {

    /**
     * The owner supplies this callback and decides what a click means; SiteFragment uses it to
     * toggle selection.
     */
    private final Function1<SelectableItem<Site>, Unit> onItemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,
                "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof SiteViewHolder) {
            final SelectableItem<Site> item =
                    (SelectableItem<Site>) mList.get(position);
            SiteViewHolder viewHolder =
                    (SiteViewHolder) holder;
            Intrinsics.checkNotNullExpressionValue(item,
                    "item");
            viewHolder.bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        Intrinsics.checkNotNullParameter(parent,
                "parent");
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycle_item_site_select,
                                parent,
                                false);
        Intrinsics.checkNotNullExpressionValue(view,
                "view");
        final SiteViewHolder viewHolder =
                new SiteViewHolder(view);
        View containerView = viewHolder.getContainerView();
        final RelativeLayout relativeLayout =
                (RelativeLayout) (containerView == null ? null
                        : containerView.findViewById(ResourceIds.item_container));
        // The listener is set once per created holder, not on each bind. It must therefore look up
        // the holder's current position at click time rather than capture one here.
        relativeLayout.setOnClickListener(
            new View.
                OnClickListener() {
            public void onClick(View v) {
                SiteAdapter.dispatchItemClick(SiteAdapter.this, viewHolder, v);
            }
        });
        return viewHolder;
    }

    private static final void dispatchItemClick(SiteAdapter adapter,
                                                SiteViewHolder viewHolder,
                                                View v) {
        Intrinsics.checkNotNullParameter(adapter,
                "this$0");
        Intrinsics.checkNotNullParameter(viewHolder,
                "viewHolder");
        // The position is read at click time because a recycled holder may now show another item.
        // NO_POSITION means the holder is no longer tied to the adapter's data, for instance
        // during a removal, and the click is dropped.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item comes from the adapter's current list at that position, so a list replaced
        // through setItems is already reflected.
        adapter.onItemClick.invoke(adapter.mList.get(position));
    }

    public SiteAdapter(List<SelectableItem<Site>> category,
                       Function1<? super SelectableItem<Site>, Unit> onItemClick) {
        super(category);
        Intrinsics.checkNotNullParameter(category,
                "list");
        Intrinsics.checkNotNullParameter(onItemClick,
                "onItemClick");
        // The cast narrows the wildcard parameter type so the field can be invoked with a
        // SelectableItem<Site>.
        this.onItemClick = (Function1)onItemClick;
    }
}
