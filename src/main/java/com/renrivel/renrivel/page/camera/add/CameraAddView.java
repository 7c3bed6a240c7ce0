package com.renrivel.renrivel.page.camera.add;

import com.renrivel.renrivel.screens.common.BasePresenter;

/**
 * A contract interface that receives all messages from <b>view</b> to <b>presenter</b> in
 * {@link com.renrivel.renrivel.page.camera.add} package.
 *
 */
public interface CameraAddView extends BasePresenter {

  /**
   * Called when "Search" button is clicked.
   */
  void onStartSearch();


  /**
   * Called from the searching dialog's cancel callback, after that dialog has been dismissed.
   */
  void onSearchCanceled();

}
