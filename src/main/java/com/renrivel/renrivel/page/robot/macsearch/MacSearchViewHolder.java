/*
 * Binds one DetectMac row. bind writes the address and vendor into their text views, then puts a
 * click listener on the row container that passes this same DetectMac to the callback given at
 * construction. Views are looked up by id on every bind.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.robots.RobotSchema.MacParams.DetectMac;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MacSearchViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;
    private final Function1<DetectMac, Unit> onItemClick;


    public MacSearchViewHolder(View containerView,Function1<? super DetectMac, Unit> onItemClick) {
        super(containerView);

        Intrinsics.checkNotNullParameter(containerView, "containerView");

        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.containerView = containerView;
        this.onItemClick = (Function1<DetectMac, Unit>)onItemClick;
    }

    private void bindClick(DetectMac detectMac) {
        View container = this.getContainerView();
        // Rebinding replaces the previous listener, so a recycled row reports the item it
        // currently shows.
        RelativeLayout detectMacResultItem = (RelativeLayout)(container == null ? null : container.findViewById(ResourceIds.detectMacResultItem));
        detectMacResultItem.setOnClickListener((v) -> {
            onItemTapped(this, detectMac, v);
        });
    }

    private void bindMacAddress(String address) {
        View container = this.getContainerView();
        ((TextView)(container == null ? null : container.findViewById(ResourceIds.detectMacAddress))).setText(address);
    }

    private void bindVendor(String vendor) {
        View container = this.getContainerView();
        ((TextView)(container == null ? null : container.findViewById(ResourceIds.detectMacVendor))).setText(vendor);
    }


    public void bind(DetectMac detectMac) {
        Intrinsics.checkNotNullParameter(detectMac, "detectMac");
        this.bindMacAddress(detectMac.getMacAddress());
        this.bindVendor(detectMac.getVendor());
        this.bindClick(detectMac);
    }

    public View getContainerView() {
        return this.containerView;
    }

    public final Function1<DetectMac, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    /**
     * Target of the click lambda: the callback receives the DetectMac captured at bind time, not
     * one looked up by position.
     */
    private static final void onItemTapped(MacSearchViewHolder holder, DetectMac detectMac, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(detectMac, "$detectMac");
        holder.getOnItemClick().invoke(detectMac);
    }
}
