/*
 * Fills one row with a detected MAC entry's name, MAC address, vendor and type, and wires the
 * row's edit icon to the callback from the adapter. bind is the single entry point and runs the
 * per-field helpers in turn. Each helper finds its view inside containerView, the row view passed
 * to the constructor. The type helper chooses a text colour from the type's name. The click helper
 * captures the entry and position, so a tap reports exactly those values back.
 */
package com.renrivel.renrivel.page.robot.mac;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.robots.RobotSchema;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.util.ViewColors;

public final class DetectMacViewHolder extends RecyclerView.ViewHolder {
    /**
     * The inflated row view. Every view lookup in the bind helpers goes through it.
     */
    private final View containerView;
    private final Function2<RobotSchema.MacParams.DetectMac, Integer, Unit> onItemClick;

    public DetectMacViewHolder(View view, Function2<? super RobotSchema.MacParams.DetectMac, ? super Integer, Unit> onItemClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "containerView");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.containerView = view;
        this.onItemClick = (Function2<RobotSchema.MacParams.DetectMac, Integer, Unit>) onItemClick;
    }

    private final void bindClick(RobotSchema.MacParams.DetectMac detectMac, int position) {
        // Each bind sets a fresh listener on iv_edit that replaces the previous one, so a recycled
        // row reports only the entry it currently shows.
        View containerView2 = getContainerView();
        ((ImageView) (containerView2 == null ? null : containerView2.findViewById(ResourceIds.iv_edit))).setOnClickListener(view -> handleClick(this, detectMac, position, view));
    }

    /**
     * Target of the edit icon's listener. It forwards the entry and the position captured when the
     * row was bound.
     */
    private static final void handleClick(DetectMacViewHolder detectMacViewHolder, RobotSchema.MacParams.DetectMac detectMac, int position, View view) {
        Intrinsics.checkNotNullParameter(detectMacViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(detectMac, "$detectMac");
        detectMacViewHolder.getOnItemClick().invoke(detectMac, Integer.valueOf(position));
    }

    private final void bindSubtitle(String macAddress) {
        View containerView2 = getContainerView();
        ((TextView) (containerView2 == null ? null : containerView2.findViewById(ResourceIds.tv_mac))).setText(macAddress);
    }

    /**
     * Only the "favored" and "restricted" names set a label and colour on tv_type. Any other name,
     * or a null label, clears its text.
     */
    private final void bindType(NameLabel nameLabel) {
        // Intrinsics.areEqual handles a null name without throwing. For a label named "restricted"
        // this test fails, and the next test sets foundation_red and the label's text.
        if (Intrinsics.areEqual(nameLabel == null ? null : nameLabel.getName(), "favored")) {
            View containerView2 = getContainerView();
            View findViewById = containerView2 == null ? null : containerView2.findViewById(ResourceIds.tv_type);
            Intrinsics.checkNotNullExpressionValue(findViewById, "tv_type");
            ViewColors.setTextColorRes((TextView) findViewById, R.color.primary);
            View containerView3 = getContainerView();
            ((TextView) (containerView3 == null ? null : containerView3.findViewById(ResourceIds.tv_type))).setText(nameLabel.getLabel());
        } else if (Intrinsics.areEqual(nameLabel != null ? nameLabel.getName() : null, "restricted")) {
            View containerView4 = getContainerView();
            View findViewById2 = containerView4 == null ? null : containerView4.findViewById(ResourceIds.tv_type);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "tv_type");
            ViewColors.setTextColorRes((TextView) findViewById2, R.color.foundation_red);
            View containerView5 = getContainerView();
            ((TextView) (containerView5 == null ? null : containerView5.findViewById(ResourceIds.tv_type))).setText(nameLabel.getLabel());
        } else {
            // Only the text is cleared here; the text colour stays whatever an earlier bind set.
            View containerView6 = getContainerView();
            ((TextView) (containerView6 == null ? null : containerView6.findViewById(ResourceIds.tv_type))).setText("");
        }
    }

    private final void bindTitle(String name) {
        View containerView2 = getContainerView();
        ((TextView) (containerView2 == null ? null : containerView2.findViewById(ResourceIds.tv_name))).setText(name);
    }

    private final void bindVendor(String vendor) {
        View containerView2 = getContainerView();
        ((TextView) (containerView2 == null ? null : containerView2.findViewById(ResourceIds.tv_vendor))).setText(vendor);
    }

    /**
     * The position is captured by the click listener and reported back through onItemClick.
     */
    public final void bind(RobotSchema.MacParams.DetectMac detectMac, int position) {
        // The helpers do not depend on one another. Only the click step uses the position.
        Intrinsics.checkNotNullParameter(detectMac, "detectMac");
        bindTitle(detectMac.getName());
        bindSubtitle(detectMac.getMacAddress());
        bindVendor(detectMac.getVendor());
        bindType(detectMac.getType());
        bindClick(detectMac, position);
    }

    /**
     * Returns the row view given to the constructor, which the constructor checks is not null.
     */
    public View getContainerView() {
        return this.containerView;
    }

    /**
     * Lets the static click handler reach the callback through the holder instance.
     */
    public final Function2<RobotSchema.MacParams.DetectMac, Integer, Unit> getOnItemClick() {
        return this.onItemClick;
    }
}
