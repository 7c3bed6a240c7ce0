/*
 * Presenter for the box version screen, adding a handler for upgrade taps.
 */
package com.renrivel.renrivel.screens.box.version;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface BoxVersionPresenter extends BasePresenter {
  void onUpgradeClicked();
}
