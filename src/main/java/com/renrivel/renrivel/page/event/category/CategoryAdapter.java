/*
 * Shows SelectableItem rows for the category list on top of ListAdapter, which holds the items in
 * mList. Each row's container view gets a click listener once, when its holder is created. A click
 * looks up the item at the holder's current adapter position and passes it to onItemClick. Binding
 * hands the item at the bound position to CategoryViewHolder.bind.
 */
package com.renrivel.renrivel.page.event.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CategoryAdapter<T> extends ListAdapter<SelectableItem<T>> {
    /**
     * Receives the clicked item itself, not its position.
     */
    private final Function1<SelectableItem<T>, Unit> onItemClick;

    public CategoryAdapter(@NotNull List<SelectableItem<T>> list, @NotNull Function1<? super SelectableItem<T>, Unit> onItemClick) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<SelectableItem<T>, Unit>) onItemClick;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_device_select, parent,false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        // The click listener is set once here rather than in onBindViewHolder. It reads the
        // position at click time, so it never uses a stale one from an earlier bind.
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        View containerView = viewHolder.getContainerView();
        ((RelativeLayout)(containerView == null ? null : containerView.findViewById(ResourceIds.itemContainer))).setOnClickListener((clicked)-> CategoryAdapter.onItemClicked(this,viewHolder,clicked));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder,int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder viewHolder = (CategoryViewHolder)holder;
            SelectableItem item = (SelectableItem)this.mList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
            viewHolder.bind(item);
        }

    }

    private static final void onItemClicked(CategoryAdapter adapter, CategoryViewHolder viewHolder, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Function1 onItemClick = adapter.onItemClick;
        // The adapter position accounts for pending moves and removals, so the item looked up
        // matches what the row currently shows.
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION (-1) occurs when the row was removed or the data changed before layout ran.
        // Such clicks are ignored instead of indexing mList with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SelectableItem item = (SelectableItem)adapter.mList.get(position);

        Intrinsics.checkNotNullExpressionValue(item,"mList[viewHolder.adapterPosition]");
        onItemClick.invoke(item);
    }
}
