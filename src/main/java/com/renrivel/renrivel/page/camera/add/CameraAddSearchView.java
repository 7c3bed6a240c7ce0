package com.renrivel.renrivel.page.camera.add;

import java.util.List;

import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.screens.common.BaseView;

/**
 * A contract interface that receives all messages from <b>presenter</b> to <b>view</b> in
 * {@link com.renrivel.renrivel.page.camera.add} package.
 *
 */
public interface CameraAddSearchView extends BaseView<CameraAddView> {

  /**
   * Must be an ArrayList: the fragment casts it to send the devices as a parcelable list extra.
   */
  void showSearchedDevices(List<CameraInfo> devices);

  /**
   * The fragment first dismisses any open searching dialog, then gives auth errors to
   * handleAuthError.
   */
  void showSearchError(Throwable throwable);
}
