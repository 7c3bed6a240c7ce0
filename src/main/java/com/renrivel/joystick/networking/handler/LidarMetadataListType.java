/*
 * Carries the full generic type List<? extends LidarMeta> for Gson parsing, which a class literal
 * cannot express.
 */
package com.renrivel.joystick.networking.handler;

import com.renrivel.joystick.networking.entity.LidarMeta;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LidarMetadataListType extends TypeToken<List<? extends LidarMeta>> {
    LidarMetadataListType() {
    }
}
