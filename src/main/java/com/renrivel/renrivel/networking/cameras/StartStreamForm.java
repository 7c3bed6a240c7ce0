/*
 * Request body carrying only the camera_id of the stream to start. Equality and hashing use that
 * id alone.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;

public final class StartStreamForm {

  @SerializedName("camera_id")
  private final int cameraId;

  public StartStreamForm(int cameraId) {
    this.cameraId = cameraId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StartStreamForm)) {
      return false;
    }
    StartStreamForm other = (StartStreamForm) o;
    return this.cameraId == other.cameraId;
  }

  @Override
  public int hashCode() {
    // The id itself serves as the hash, so equal ids always hash equal.
    return this.cameraId;
  }

  @Override
  public String toString() {
    return "StartStreamForm(cameraId=" + this.cameraId + ")";
  }
}
