/*
 * Writes the given client into the activity's public aivrService field, which onCreate later
 * reads.
 */
package com.renrivel.renrivel.page.camera.add;

import com.renrivel.renrivel.data.aivr.AivrClient;

public final class CameraAddActivityInjector {
  public static void injectAivrService(CameraAddActivity target, AivrClient aivrService) {
    target.aivrService = aivrService;
  }
}
