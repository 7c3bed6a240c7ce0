/*
 * Holds one time-zone row and fills it from a LabelItem: the label text, plus a check icon that
 * reflects the item's selected flag.
 */
package com.renrivel.renrivel.page.setting.timezone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;

import kotlin.jvm.internal.Intrinsics;

public final class TimezoneViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;

    public TimezoneViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    public final void bind(LabelItem timezone) {
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        // Views are looked up by ID on every bind; nothing is cached in the holder.
        View view = getContainerView();
        ((TextView) (view == null ? null : view.findViewById(ResourceIds.timezoneLabel))).setText(timezone.getLabel());

        // INVISIBLE rather than GONE keeps the icon's space, so text in selected and unselected
        // rows stays aligned.
        View view1 = getContainerView();
        ((ImageView) (view1 != null ? view1.findViewById(ResourceIds.selectedIcon) : null)).setVisibility(timezone.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    public View getContainerView() {
        return this.containerView;
    }
}
