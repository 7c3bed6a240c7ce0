/*
 * Compares an old and a new device list for DiffUtil. Devices with equal ids count as the same
 * row, and a row is redrawn only when the device no longer equals its old version.
 */
package com.renrivel.renrivel.page.main.robots;

import androidx.recyclerview.widget.DiffUtil;

import com.renrivel.renrivel.core.entity.Device;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RobotsDiffCallback extends DiffUtil.Callback {
  private final List<Device> oldList;

  private final List<Device> newList;

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    Device oldItem = this.oldList.get(oldItemPosition);
    Device newItem = this.newList.get(newItemPosition);
    return !Intrinsics.areEqual(oldItem.getDeviceId(), newItem.getDeviceId()) ? false : Intrinsics.areEqual(oldItem, newItem);
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Items match when their device ids are equal.
    return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getDeviceId(), this.newList.get(newItemPosition).getDeviceId());
  }

  @Override
  public int getNewListSize() {
    return this.newList.size();
  }

  @Override
  public int getOldListSize() {
    return this.oldList.size();
  }

  public RobotsDiffCallback(List<Device> oldList, List<Device> newList) {
    super();
    this.oldList = oldList;
    this.newList = newList;
  }
}
