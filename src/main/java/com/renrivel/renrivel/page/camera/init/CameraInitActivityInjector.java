package com.renrivel.renrivel.page.camera.init;

import com.renrivel.renrivel.camera.data.CameraRepository;

/**
 * Houses the injection setup code for {@code CameraInitActivity}.
 */
public final class CameraInitActivityInjector {

  /**
   * Writes the public field directly. It must run before onCreate reads it.
   */
  public static void injectCameraRepository(
      CameraInitActivity activity, CameraRepository cameraRepository) {
    activity.cameraRepository = cameraRepository;
  }

}
