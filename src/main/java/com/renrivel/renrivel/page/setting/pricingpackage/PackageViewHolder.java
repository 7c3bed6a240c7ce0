/*
 * Fills one package row with its label, day counts for the services named record and event, and
 * the formatted price. bind first clears both day labels, because holders are recycled. It then
 * walks the package's services and sets the matching day label for each service whose name is
 * exactly record or event.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.networking.payment.Service;

public final class PackageViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;

    public PackageViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }

    public final void bind(Pricing.Package pricingPackage) {
        // The day labels are cleared before the loop so a recycled row never keeps day text from
        // an earlier package that had a service this one lacks.
        View container = getContainerView();
        ((TextView) (container == null ? null : container.findViewById(ResourceIds.delete_label)))
                .setText(pricingPackage.getLabel());
        ((TextView) container.findViewById(ResourceIds.day_label)).setText("");
        ((TextView) container.findViewById(ResourceIds.event_day_label)).setText("");
        Iterable<Service> services = pricingPackage.getServices();
        if (services != null) {
            for (Service service : services) {
                Integer duration = service.getDuration();
                // A missing duration counts as 0 days, which picks the plural form the locale uses
                // for 0.
                int days = duration == null ? 0 : duration;
                NameLabel name = service.getName();
                String recordName;
                // The name match is exact and case-sensitive. If several services are named
                // record, the last one wins, because each overwrites the same label.
                if (name != null && (recordName = name.getName()) != null && recordName.contentEquals("record")) {
                    View view = getContainerView();
                    TextView dayLabel = (TextView) (view == null ? null : view.findViewById(ResourceIds.day_label));
                    // days serves as both the plural quantity and the format argument; for
                    // example, a duration of 3 picks the form for 3 and inserts 3.
                    dayLabel.setText(dayLabel.getContext().getResources()
                            .getQuantityString(R.plurals.record_service_n_days, days, Integer.valueOf(days)));
                }
                NameLabel name1 = service.getName();
                String eventName;
                // This check is independent of the record branch, and the loop keeps going after a
                // match, so later services can still overwrite either label.
                if (name1 != null && (eventName = name1.getName()) != null && eventName.contentEquals("event")) {
                    View view = getContainerView();
                    TextView eventDayLabel =
                            (TextView) (view == null ? null : view.findViewById(ResourceIds.event_day_label));
                    eventDayLabel.setText(eventDayLabel.getContext().getResources()
                            .getQuantityString(R.plurals.event_service_n_days, days, Integer.valueOf(days)));
                }
            }
        }
        View view = getContainerView();
        TextView priceLabel = (TextView) (view == null ? null : view.findViewById(ResourceIds.price_label));
        // The price object goes as-is into the package_price format string, so how it appears
        // depends on that resource's placeholder.
        priceLabel.setText(priceLabel.getContext().getString(R.string.package_price, pricingPackage.getPrice()));
    }
}
