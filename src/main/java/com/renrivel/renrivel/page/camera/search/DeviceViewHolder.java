/*
 * Fills one row of the searched-camera list and forwards taps. bind writes the brand and URI into
 * the row's text views and sets the name colour and status label from the camera's online flag. It
 * also installs a click listener on the row container that passes the bound CameraInfo to the
 * callback shared by all rows. Holders are recycled, and bind resets every view it touches, so a
 * row never keeps text, colour or listener from a previous camera.
 */
package com.renrivel.renrivel.page.camera.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.CameraInfo;

import app.util.ViewColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
  private final View containerView;
  /**
   * Callback from the adapter; the same instance is used by all holders.
   */
  private final Function1<CameraInfo, Unit> onItemClick;

  /**
   * The tapped view is ignored; only the bound device is passed on.
   */
  private static void onItemClicked(DeviceViewHolder holder, CameraInfo device, View view) {
    holder.onItemClick.invoke(device);
  }

  /**
   * Takes a Boolean so null is accepted, and Boolean.TRUE.equals treats null like false. For
   * example, online true gives foundation_g3 colouring with the added string, while false or null
   * gives foundation_green with new1.
   */
  private final void updateAddedState(Boolean isAdded) {
    if (Boolean.TRUE.equals(isAdded)) {
      ((TextView)this.getContainerView().findViewById(ResourceIds.tv_device_name)).setTextColor(ContextCompat.getColor(((TextView)
          this.getContainerView().findViewById(ResourceIds.tv_device_name)).getContext(), R.color.foundation_g3));
      ((TextView)this.getContainerView().findViewById(ResourceIds.tv_device_added)).setText(((TextView)
          this.getContainerView().findViewById(ResourceIds.tv_device_added)).getContext().getString(R.string.added));
      TextView tv_device_added = (TextView)this.getContainerView().findViewById(ResourceIds.tv_device_added);
      ViewColors.setTextColorRes(tv_device_added, R.color.foundation_g3);
    } else {
       ((TextView)this.getContainerView().findViewById(ResourceIds.tv_device_name)).setTextColor(ContextCompat.getColor(((TextView)
          this.getContainerView().findViewById(ResourceIds.tv_device_name)).getContext(), R.color.foundation_green));
      ((TextView)this.getContainerView().findViewById(ResourceIds.tv_device_added)).setText(((TextView)
          this.getContainerView().findViewById(ResourceIds.tv_device_added)).getContext().getString(R.string.new1));
      TextView tv_device_added = (TextView)this.getContainerView().findViewById(ResourceIds.tv_device_added);
      ViewColors.setTextColorRes(tv_device_added, R.color.foundation_green);
    }

  }

  /**
   * Called on each rebind; the lambda captures this device, so replacing the listener makes a
   * recycled row report the camera it now shows.
   */
  public final void bind(final CameraInfo device) {
    ((TextView)this.getContainerView().findViewById(ResourceIds.tv_device_name)).setText(device.getBrand());
    ((TextView)this.getContainerView().findViewById(ResourceIds.tv_device_uri)).setText(device.getUri());
    // The camera's online flag decides the added or new state of the row.
    this.updateAddedState(device.getOnline());
    ((RelativeLayout)this.getContainerView().findViewById(ResourceIds.rl_device)).setOnClickListener((view) -> onItemClicked(DeviceViewHolder.this, device, view));
  }

  public View getContainerView() {
    return this.containerView;
  }

  public DeviceViewHolder(View containerView, Function1<? super CameraInfo, Unit> onItemClick) {
    super(containerView);

    // Kept so bind and updateAddedState can look up child views by id.
    this.containerView = containerView;
    // The same unchecked wildcard narrowing as in the adapter; invoke only ever receives a
    // CameraInfo.
    this.onItemClick = (Function1<CameraInfo, Unit>)onItemClick;
  }
}
