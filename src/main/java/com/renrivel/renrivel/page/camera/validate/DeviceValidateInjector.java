/*
 * Writes the AivrClient into the activity's public field, which getAivrService reads when the
 * presenter is built.
 */
package com.renrivel.renrivel.page.camera.validate;

import com.renrivel.renrivel.data.aivr.AivrClient;

/**
 * Injects dependencies into DeviceValidateActivity.
 */
public final class DeviceValidateInjector {
    public static void setAivrService(DeviceValidateActivity deviceValidateActivity, AivrClient aivrService) {
        deviceValidateActivity.aivrService = aivrService;
    }
}
