/*
 * Response holding camera schemas to apply under "updates" and the ids of deleted cameras under
 * "deletes". Either list may be null when the JSON omits it or when the no-arg constructor is
 * used.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CameraDiffRet {

  @SerializedName("updates")
  private List<CameraSchema> updated;
  @SerializedName("deletes")
  private List<Integer> deleted;

  /**
   * May return null, so callers must check before iterating.
   */
  public final List<Integer> getDeleted() {
    return this.deleted;
  }

  public final List<CameraSchema> getUpdated() {
    return this.updated;
  }

  public CameraDiffRet(List<CameraSchema> updated, List<Integer> deleted) {
    this.updated = updated;
    this.deleted = deleted;
  }

  /**
   * Gson can use this no-arg constructor. Keys missing from the JSON then leave both lists null.
   */
  public CameraDiffRet() {
    this(null, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CameraDiffRet)) {
      return false;
    }
    CameraDiffRet other = (CameraDiffRet) o;
    if (!Intrinsics.areEqual(this.updated, other.updated)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.deleted, other.deleted)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    List<CameraSchema> updated = this.updated;
    // A null list counts as 0, so an instance with both lists null hashes to 0.
    int result = (updated == null ? 0 : updated.hashCode()) * 31;
    List<Integer> deleted = this.deleted;
    return result + (deleted != null ? deleted.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "CameraDiffRet(updated=" + this.updated + ", deleted=" + this.deleted + ")";
  }
}
