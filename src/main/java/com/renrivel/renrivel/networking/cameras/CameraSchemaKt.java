/*
 * Builds a CameraSchema for a box from a CameraDevice. The MAC address and credentials are copied
 * directly, while both stream URIs pass through UrlSanitizer.stripUserInfo before they are stored.
 * The finished schema is then logged at info level through Timber.
 */
package com.renrivel.renrivel.networking.cameras;

import com.renrivel.renrivel.utils.UrlSanitizer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class CameraSchemaKt {

  /**
   * The companion parameter is the Kotlin extension receiver. It is null-checked but never
   * otherwise used.
   */
  public static final CameraSchema createCameraSchema(
      CameraSchema.Companion companion, CameraDevice cameraDevice,
      String boxId) {
    // "<this>" is the name Kotlin gives an extension receiver in its null-check messages.
    Intrinsics.checkNotNullParameter(companion, "<this>");
    Intrinsics.checkNotNullParameter(cameraDevice, "device");
    Intrinsics.checkNotNullParameter(boxId, "boxId");
    CameraSchema cameraSchema = new CameraSchema();
    cameraSchema.setBoxId(boxId);
    cameraSchema.setMacAddress(cameraDevice.getMacAddress());
    cameraSchema.setUsername(cameraDevice.getUsername());
    cameraSchema.setPassword(cameraDevice.getPassword());
    cameraSchema.setUri(UrlSanitizer.stripUserInfo(cameraDevice.getUri()));
    cameraSchema.setHdUri(UrlSanitizer.stripUserInfo(cameraDevice.getHdUri()));
    // The password itself is never written to the log
    String str = "uri >> " + cameraSchema.getUri() + ", hdUri >> "
        + cameraSchema.getHdUri() + ", username >> "
        + cameraSchema.getUsername() + ", password >> "
        + (cameraSchema.getPassword() == null ? null : "******");
    Timber.i(str);
    return cameraSchema;
  }
}
