/*
 * Fills one site row with the name, a one-line address and a check mark that is shown only for
 * selected sites.
 */
package com.renrivel.renrivel.screens.stats.site;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;

import app.core.base.list.SelectableItem;

public final class SiteViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;

    public SiteViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Views are looked up on every bind; the check mark gets 4 (View.INVISIBLE) when unselected
     * and 0 (View.VISIBLE) when selected, so its space is kept in both cases.
     */
    public final void bind(SelectableItem<Site> item) {
        ((TextView) (this.getContainerView().findViewById(ResourceIds.textName))).setText(item.getItem().getName());
        String province = item.getItem().getProvince();
        String county = item.getItem().getCounty();
        String city = item.getItem().getCity();
        String location;

        // Build the address from its parts when county and province are known, else use the plain location
        if (county != null && county.length() > 0 && province != null && province.length() > 0) {
            // For example, city "A", county "B" and province "C" give "A, B, C"; with an empty or
            // null city the result is "B, C".
            if (city != null && city.length() > 0) {
                location = city + ", " + county + ", " + province;
            } else {
                location = county + ", " + province;
            }
        } else {
            // Used whenever county or province is null or empty, even if a city is known.
            location = item.getItem().getLocation();
        }

        ((TextView) (this.getContainerView().findViewById(ResourceIds.textAddress))).setText(location);
        ((ImageView) (this.getContainerView().findViewById(ResourceIds.imageSelected))).setVisibility(!item.isSelected() ? 4 : 0);
    }

}
