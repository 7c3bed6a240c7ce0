/*
 * Fills one reusable list row from a SelectableItem holding a BoxSubscription. bind tints the
 * selection icon and writes the subscription id and package label. Then updatePrice writes the
 * price and the record and event service lines, and updateStatus writes the status text with
 * matching colours. Each view is looked up again through findViewById on the stored container
 * whenever it is used, and the container is the holder's only state.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.networking.payment.Service;

import app.core.base.list.SelectableItem;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
  /**
   * Root view of the row; every lookup starts from it.
   */
  private final View containerView;

  public SubscriptionViewHolder(View containerView) {
    super(containerView);
    Intrinsics.checkNotNullParameter(containerView, "containerView");
    this.containerView = containerView;
  }

  private final void updateStatus(BoxSubscription item) {
    // Both drawables are loaded on every call, before the branch picks one; both contexts come
    // from the same status view.
    Context context01 = getContainerView().findViewById(ResourceIds.tv_status).getContext();
    Context context02 = getContainerView().findViewById(ResourceIds.tv_status).getContext();
    Drawable greenBg = ContextCompat.getDrawable(context01, R.drawable.shape_status_green);
    Drawable g3Bg = ContextCompat.getDrawable(context02, R.drawable.shape_status_g3);

    BoxSubscription.Status status = item.getStatus();
    ((TextView) getContainerView().findViewById(ResourceIds.tv_status)).setText(status == null ? null : status.getLabel());
    BoxSubscription.Status currentStatus = item.getStatus();
    // Only the exact, case-sensitive label "Paid" gets the green text and background. Any other
    // label, or no status at all, gets the g3 colour and shape.
    if (Intrinsics.areEqual(currentStatus == null ? null : currentStatus.getLabel(), "Paid")) {
      Context context = getContainerView().findViewById(ResourceIds.tv_status).getContext();
      ((TextView) getContainerView().findViewById(ResourceIds.tv_status)).
          setTextColor(ContextCompat.getColor(context, R.color.foundation_green));
      getContainerView().findViewById(ResourceIds.tv_status).
          setBackground(greenBg);
    } else {
      Context context = getContainerView().findViewById(ResourceIds.tv_status).getContext();
      ((TextView) getContainerView().findViewById(ResourceIds.tv_status)).
          setTextColor(ContextCompat.getColor(context, R.color.foundation_g3));
      getContainerView().findViewById(ResourceIds.tv_status).
          setBackground(g3Bg);
    }
  }

  /**
   * Formats the package price into package_price, then rebuilds the two service lines from the
   * package's services.
   */
  private final void updatePrice(BoxSubscription item) {
    BoxSubscription.Price price = item.getPrice();
    Pricing.Package pkg = price == null ? null : price.getPackage();
    Object amount = pkg == null ? null : pkg.getPrice();
    // A missing price, package or package price formats as 0.
    if (amount == null) {
      amount = 0;
    }
    ((TextView) getContainerView().findViewById(ResourceIds.tv_price)).setText(
        getContainerView().findViewById(ResourceIds.tv_price).getContext().
            getString(R.string.package_price, amount));
    ((TextView) getContainerView().findViewById(ResourceIds.tv_record_service)).setText("");
    ((TextView) getContainerView().findViewById(ResourceIds.tv_event_service)).setText("");
    // The two service lines were just emptied, so a recycled row shows neither unless this package
    // has a matching service.
    if (pkg != null) {
      Iterable services = pkg.getServices();
      if (services != null) {
        Iterator iterator = services.iterator();

        // The outer loop runs once: the inner loop walks every service, then return ends the
        // method.
        while (true) {
          while (iterator.hasNext()) {
            Object element = iterator.next();
            Service service = (Service) element;
            Integer day = service.getDuration();
            // A null duration counts as 0 days. The count both picks the plural form and fills in
            // the number, so a duration of 30 gives the form for 30 with 30 in the text.
            int days = day == null ? 0 : day;
            NameLabel name;
            // Names are matched exactly. If two services are named record, the later one's text
            // wins, and services with any other name are ignored.
            boolean isRecord =
                (name = service.getName()) != null && name.getName() != null && name.getName().equals("record");
            if (isRecord) {
              ((TextView) getContainerView().findViewById(ResourceIds.tv_record_service)).
                  setText(getContainerView().findViewById(ResourceIds.tv_record_service).
                      getContext().getResources().
                      getQuantityString(R.plurals.record_service_n_days,
                          days, days));
            }

            NameLabel eventName;
            boolean isEvent = (eventName = service.getName()) != null && eventName.getName() != null
                && eventName.getName().equals("event");
            if (isEvent) {
              ((TextView) getContainerView().findViewById(ResourceIds.tv_event_service)).
                  setText(getContainerView().findViewById(ResourceIds.tv_event_service).
                      getContext().getResources().
                      getQuantityString(R.plurals.event_service_n_days,
                          days, days));
            }
          }

          return;
        }
      }
    }
  }

  /**
   * Tints green when item.isSelected() is true and g2 otherwise. SRC_IN replaces the icon's colour but
   * keeps its shape.
   */
  private final void tintIcon(SelectableItem<BoxSubscription> item) {
    if (item.isSelected()) {
      ((ImageView) getContainerView().findViewById(ResourceIds.iv_select)).
          setColorFilter(ContextCompat.getColor(getContainerView().findViewById(ResourceIds.iv_select).
              getContext(), R.color.foundation_green), PorterDuff.Mode.SRC_IN);
    } else {
      ((ImageView) getContainerView().findViewById(ResourceIds.iv_select)).
          setColorFilter(ContextCompat.getColor(getContainerView().findViewById(ResourceIds.iv_select).
              getContext(), R.color.foundation_g2), PorterDuff.Mode.SRC_IN);
    }
  }

  /**
   * Each step writes different views, and all of them are set on every call, so a recycled row
   * keeps nothing from its previous item.
   */
  public final void bind(SelectableItem<BoxSubscription> box) {
    Intrinsics.checkNotNullParameter(box, "box");
    this.tintIcon(box);
    BoxSubscription subscription = box.getItem();
    ((TextView) getContainerView().findViewById(ResourceIds.tv_subscription_id)).setText(subscription.getId());
    // Stays "None" when the price, package or label is missing. The colon is appended in every
    // case, so a package labelled Gold shows "Gold: ".
    String packageName = "None";
    BoxSubscription.Price price = subscription.getPrice();
    if (price != null) {
      Pricing.Package pkg = price.getPackage();
      if (pkg != null) {
        String name = pkg.getLabel();
        if (name != null) {
          packageName = name;
        }
      }
    }
    ((TextView) getContainerView().findViewById(ResourceIds.tv_selected)).setText(packageName + ": ");
    this.updatePrice(subscription);
    this.updateStatus(subscription);
  }

  /**
   * Returns the view given to the constructor.
   */
  public View getContainerView() {
    return this.containerView;
  }
}
