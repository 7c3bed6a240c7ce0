/*
 * Request body that names a camera and a time range to save as video, sent as camera_id,
 * started_at and ended_at. The time strings are stored exactly as given, with no parsing or format
 * check here. Equality, hashing and toString all cover all three fields.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CameraSaveVideoForm {

  @SerializedName("camera_id")
  private final int cameraId;
  @SerializedName("started_at")
  private final String startedAt;
  @SerializedName("ended_at")
  private final String endedAt;

  public CameraSaveVideoForm(int cameraId, String startedAt, String endedAt) {
    // Both times must be non-null, which hashCode relies on when it calls their hashCode without
    // checks.
    Intrinsics.checkNotNullParameter(startedAt, "startedAt");
    Intrinsics.checkNotNullParameter(endedAt, "endedAt");
    this.cameraId = cameraId;
    this.startedAt = startedAt;
    this.endedAt = endedAt;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CameraSaveVideoForm)) {
      return false;
    }
    CameraSaveVideoForm other = (CameraSaveVideoForm) o;
    if (this.cameraId != other.cameraId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.startedAt, other.startedAt)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.endedAt, other.endedAt)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier chain: for cameraId 1 the result is (31 + startedAt.hashCode()) * 31
    // + endedAt.hashCode(), with int overflow wrapping silently.
    return (this.cameraId * 31 + this.startedAt.hashCode()) * 31 + this.endedAt.hashCode();
  }

  @Override
  public String toString() {
    return "CameraSaveVideoForm(cameraId=" + this.cameraId + ", startedAt=" + this.startedAt
        + ", endedAt=" + this.endedAt + ")";
  }
}
