/*
 * Holds the single int camera_id argument of the camera detail screen, parsed from a Bundle by
 * Parser, with equality based on that id.
 */
package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CameraDetailFragmentArgs implements NavArgs {

  private final int cameraId;

  public CameraDetailFragmentArgs(int cameraId) {
    this.cameraId = cameraId;
  }

  public final int getCameraId() {
    return this.cameraId;
  }

  public static final CameraDetailFragmentArgs fromBundle(Bundle bundle) {
    return FACTORY.parse(bundle);
  }

  public boolean equals(Object o) {
    // The same reference, or two instances with the same cameraId, count as equal; for example ids
    // 7 and 7 give true, and both hash to 7.
    if (this != o) {
      if (!(o instanceof CameraDetailFragmentArgs)) {
        return false;
      }

      CameraDetailFragmentArgs other = (CameraDetailFragmentArgs) o;
      if (this.cameraId != other.cameraId) {
        return false;
      }
    }

    return true;
  }

  public int hashCode() {
    return this.cameraId;
  }

  public String toString() {
    return "CameraDetailFragmentArgs(cameraId=" + this.cameraId + ")";
  }

  public static final class Parser {

    private Parser() {
    }

    public final CameraDetailFragmentArgs parse(Bundle bundle) {
      // The containsKey check is needed because getInt returns 0 for a missing key, which would
      // pass as a real id.
      bundle.setClassLoader(CameraDetailFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("camera_id")) {
        throw new IllegalArgumentException(
            "Required argument \"camera_id\" is missing and does not have an android:defaultValue");
      } else {
        int cameraId = bundle.getInt("camera_id");
        return new CameraDetailFragmentArgs(cameraId);
      }
    }
  }

  public static final Parser FACTORY = new Parser();
}
