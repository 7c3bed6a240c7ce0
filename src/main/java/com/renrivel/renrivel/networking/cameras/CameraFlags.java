/*
 * Serializes two booleans, "increased" and "deleting". The no-arg constructor sets both to false,
 * and nothing here reads them back.
 */
package com.renrivel.renrivel.networking.cameras;

import com.google.gson.annotations.SerializedName;

public final class CameraFlags {

  @SerializedName("increased")
  private boolean increased;
  @SerializedName("deleting")
  private boolean deleting;

  public CameraFlags(boolean increased, boolean deleting) {
    this.increased = increased;
    this.deleting = deleting;
  }

  public CameraFlags() {
    this(false, false);
  }
}
