/*
 * Fills one site row from a SelectableItem<Site>: the name, a location line and a check icon that
 * shows the selection state. Views are looked up by id on each bind, and the row's container is
 * exposed so the adapter can attach its click listener.
 */
package com.renrivel.renrivel.page.event.site;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;

import app.core.base.list.SelectableItem;
import kotlin.jvm.internal.Intrinsics;

public final class SiteViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public SiteViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    public final void bind(SelectableItem<Site> selectableItem) {
        Intrinsics.checkNotNullParameter(selectableItem, "item");
        View containerView = getContainerView();
        // The flag defaults to false and is set only when the item reports itself selected.
        boolean selected = false;
        ((TextView) (containerView == null ? null : containerView.findViewById(ResourceIds.siteNameText))).setText(selectableItem.getItem().getName());
        CharSequence province = selectableItem.getItem().getProvince();
        CharSequence county = selectableItem.getItem().getCounty();
        CharSequence city = selectableItem.getItem().getCity();
        // With county and province set: "city, county, province" (city only when set); otherwise the stored location.
        String location = (county != null && county.length() > 0) && province != null && province.length() > 0 ? (city == null || city.length() <= 0) ? county + ", " + province : city + ", " + county + ", " + province : selectableItem.getItem().getLocation();
        View containerView2 = getContainerView();
        ((TextView) (containerView2 == null ? null : containerView2.findViewById(ResourceIds.siteLocationText))).setText(location);
        View containerView3 = getContainerView();
        View findViewById = containerView3 == null ? null : containerView3.findViewById(ResourceIds.checkImage);
        // INVISIBLE keeps the icon's space, so the row
        // does not shift when the item is toggled.
        if (selectableItem.isSelected()) {
            selected = true;
        }
        ((ImageView) findViewById).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public View getContainerView() {
        return this.containerView;
    }
}
