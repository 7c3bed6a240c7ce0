package com.renrivel.renrivel.page.camera.init;

import android.content.Intent;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface CameraInitPresenter extends BasePresenter {

  void saveCamera();

  /**
   * In the implementation, requestCode 0 adds a rule, and any other code is one more than the
   * index of an existing rule.
   */
  void handleActivityResult(int requestCode, int resultCode, Intent data);

}
