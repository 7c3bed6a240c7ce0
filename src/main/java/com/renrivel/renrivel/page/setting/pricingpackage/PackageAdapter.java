/*
 * Adapts a list of pricing packages for a RecyclerView. Each row is inflated once and bound
 * through PackageViewHolder. A tap on the row's layout view passes the package at the row's
 * current position to onItemClick. The callback is read when the tap happens, not when the row is
 * created, so it can be set or replaced after rows exist.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.utils.ClickThrottleKt;

import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PackageAdapter extends ListAdapter<Pricing.Package> {

    /**
     * This is null until it is set, and taps are ignored while it stays null.
     */
    private Function1<? super Pricing.Package, Unit> onItemClick;

    public PackageAdapter(List<Pricing.Package> list) {
        super(list);
    }

    public final Function1<? super Pricing.Package, Unit> getOnItemClick() {
        return onItemClick;
    }

    public final void setOnItemClick(Function1<? super Pricing.Package, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PackageViewHolder rows are created here, so other holder types are simply left
        // unbound.
        if (holder instanceof PackageViewHolder) {
            Pricing.Package pricingPackage = mList.get(position);
            ((PackageViewHolder) holder).bind(pricingPackage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_item_package, parent, false);
        PackageViewHolder viewHolder = new PackageViewHolder(view);
        View containerView = viewHolder.getContainerView();
        View layout = containerView == null ? null : containerView.findViewById(ResourceIds.layout);
        // The listener is attached once per holder, not on each bind, so it has to resolve the
        // package when the click happens.
        ClickThrottleKt.throttleViewClick(layout, () -> {
            Function1<? super Pricing.Package, Unit> click = getOnItemClick();
            // The position is read at tap time, so it stays correct after items move; NO_POSITION
            // (a row being removed or not yet laid out) is skipped.
            int position = viewHolder.getAdapterPosition();
            if (click != null && position != RecyclerView.NO_POSITION) {
                click.invoke(mList.get(position));
            }
            return Unit.INSTANCE;
        });
        return viewHolder;
    }
}
