/*
 * Decides at start-up whether the search screen shows the cameras it was built with or a "No
 * camera detected." message. The constructor registers the presenter with its view, so creating it
 * is enough to wire the two together. onStart then makes exactly one of the two view calls.
 */
package com.renrivel.renrivel.page.camera.search;

import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.screens.common.BasePresenter;

import java.util.Collection;
import java.util.List;

public final class DeviceSearchPresenter implements BasePresenter {

  private final DeviceSearchView view;
  /**
   * May be null; onStart treats null the same as an empty list.
   */
  private final List<CameraInfo> devices;

  public DeviceSearchPresenter(DeviceSearchView fragment, List<CameraInfo> devices) {
    this.view = fragment;
    this.devices = devices;

    fragment.setPresenter(this);
  }

  @Override
  public void onStart() {
    Collection collection = devices;
    boolean isEmpty = false;
    if (collection != null) {
      if (collection.isEmpty()) {
        isEmpty = true;
      }
    } else {
      isEmpty = true;
    }

    // A null or empty list gives a dialog with no title, no camera id and no listener.
    if (isEmpty) {
      this.view.showInfoDialog(null, "No camera detected.", null, null);
    } else {
      this.view.showDevices(this.devices);
    }
  }

  @Override
  public void onDestroy() {
  }
}
