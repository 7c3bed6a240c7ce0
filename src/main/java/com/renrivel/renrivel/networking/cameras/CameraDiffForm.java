/*
 * Request body that lists camera id and version pairs under the "cameras" JSON key. Both classes
 * compare and hash by value.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CameraDiffForm {

  @SerializedName("cameras")
  private final List<CameraVersion> cameras;

  public CameraDiffForm(List<CameraVersion> cameras) {
    // Throws here rather than store a null list, which lets hashCode and toString use the list
    // without null checks.
    Intrinsics.checkNotNullParameter(cameras, "cameras");
    this.cameras = cameras;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CameraDiffForm)) {
      return false;
    }
    CameraDiffForm other = (CameraDiffForm) o;
    // List equality compares elements in order, using CameraVersion.equals.
    if (!Intrinsics.areEqual(this.cameras, other.cameras)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return this.cameras.hashCode();
  }

  @Override
  public String toString() {
    return "CameraDiffForm(cameras=" + this.cameras + ")";
  }

  /**
   * One entry, serialized as {"id": ..., "version": ...}.
   */
  public static final class CameraVersion {

    @SerializedName("id")
    private final int cameraId;
    @SerializedName("version")
    private final int version;

    public CameraVersion(int cameraId, int version) {
      this.cameraId = cameraId;
      this.version = version;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CameraVersion)) {
        return false;
      }
      CameraVersion other = (CameraVersion) o;
      if (this.cameraId != other.cameraId) {
        return false;
      }
      return this.version == other.version;
    }

    @Override
    public int hashCode() {
      // For example, id 3 and version 2 hash to 3 * 31 + 2 = 95.
      return this.cameraId * 31 + this.version;
    }

    @Override
    public String toString() {
      return "CameraVersion(id=" + this.cameraId + ", version=" + this.version + ")";
    }
  }

}
