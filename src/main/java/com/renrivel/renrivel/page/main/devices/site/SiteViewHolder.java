/*
 * Fills one site row from a SelectableItem<Site>. It shows the name, a location text either built
 * from city, county and province or taken from the site's own location, and a selection icon. bind
 * runs for each position the holder shows, and the child views are looked up in the container each
 * time.
 */
package com.renrivel.renrivel.page.main.devices.site;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;

import app.core.base.list.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

/*
ViewHolder showing a site's name, its location and whether it is selected.
 */
public final class SiteViewHolder
    extends RecyclerView.ViewHolder {
    private final View containerView;

    public void bind(SelectableItem<Site> item) {
        Intrinsics.checkNotNullParameter(item,
                "item");
        View view =
                this.getContainerView();
        TextView
                nameView = view != null ?(TextView)view.findViewById(ResourceIds.site_name) : null;
        nameView.setText(item.getItem().getName());
        CharSequence province = item.getItem().getProvince();
        CharSequence county = item.getItem().getCounty();
        CharSequence city = item.getItem().getCity();
        // Use "city, county, province" when county and province are set, else the plain location
        String finalLocation;
        // For example, city "A", county "B" and province "C" give "A, B, C", and an empty city
        // gives "B, C". If county or province is null or empty, the city is ignored and
        // getLocation() is used.
        if (county != null && county.length() > 0
                && province != null && province.length() > 0) {
            if (city != null && city.length() > 0) {
                finalLocation =
                        city + ", " + county + ", " + province;
            } else {
                finalLocation =
                        county + ", " + province;
            }
        } else {
            finalLocation =
                    item.getItem().getLocation();
        }
        view =
                this.getContainerView();
        TextView
                locationView = view != null ?(TextView)view.findViewById(ResourceIds.site_location) : null;
        locationView.setText(finalLocation);
        view =
                this.getContainerView();
        ImageView
                selectedIcon = view != null ?(ImageView)view.findViewById(ResourceIds.selected_icon) : null;
        // INVISIBLE keeps the icon's space, so
        // selected and unselected rows share the same layout.
        selectedIcon.setVisibility((item.isSelected() ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * The container is kept so that both bind and SiteAdapter can find child views in it.
     */
    public SiteViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView,
                "containerView");
        this.containerView =
                containerView;
    }

    public View getContainerView() {
        return containerView;
    }
}
