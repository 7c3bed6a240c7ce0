/*
 * Request body that pairs a map id with the camera positions on it, sent as map_id and
 * camera_locations. Both values are required at construction, so the equality, hash and toString
 * methods never meet null.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.MapCamera;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UpdateMapCamerasForm {
  @SerializedName("map_id")
  private final String mapId;
  @SerializedName("camera_locations")
  private final List<MapCamera> mapCameras;

  public UpdateMapCamerasForm(String mapId, List<MapCamera> mapCameras) {
    // Rejecting null here is what lets hashCode call mapId.hashCode() and mapCameras.hashCode()
    // directly.
    Intrinsics.checkNotNullParameter(mapId, "mapId");
    Intrinsics.checkNotNullParameter(mapCameras, "mapCameras");
    this.mapId = mapId;
    this.mapCameras = mapCameras;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UpdateMapCamerasForm)) {
      return false;
    }
    UpdateMapCamerasForm other = (UpdateMapCamerasForm) o;
    if (!Intrinsics.areEqual(this.mapId, other.mapId)) {
      return false;
    }
    // Lists are compared element by element in order, so the same cameras in a different order are
    // not equal.
    if (!Intrinsics.areEqual(this.mapCameras, other.mapCameras)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return this.mapId.hashCode() * 31 + this.mapCameras.hashCode();
  }

  @Override
  public String toString() {
    return "UpdateMapCamerasForm(mapId=" + this.mapId + ", mapCameras=" + this.mapCameras + ")";
  }
}
