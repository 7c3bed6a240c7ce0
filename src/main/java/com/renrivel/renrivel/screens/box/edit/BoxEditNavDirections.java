/*
 * Builds the navigation action from the box edit screen to the box cameras screen, carrying the
 * box id as its only argument.
 */
package com.renrivel.renrivel.screens.box.edit;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.Intrinsics;

public final class BoxEditNavDirections {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    /**
     * Each call returns a new directions object. Two objects built from equal ids are equal, so
     * they can be compared or used as keys.
     */
    public final NavDirections navigateToBoxCameras(String boxId) {
      return new NavigateToBoxCamerasDest(boxId);
    }
  }

  private static final class NavigateToBoxCamerasDest implements NavDirections {
    private final String boxId;

    public NavigateToBoxCamerasDest(String boxId) {
      this.boxId = boxId;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The id is stored under the key box_id. A null id is stored as a null string value.
      bundle.putString("box_id", this.boxId);
      return bundle;
    }

    @Override
    public int getActionId() {
      return R.id.navigate_to_box_cameras_dest;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof NavigateToBoxCamerasDest)) return false;
      NavigateToBoxCamerasDest actual = (NavigateToBoxCamerasDest) obj;
      // Equality depends only on boxId, compared null-safely, which matches hashCode being taken
      // from the same field.
      if (!Intrinsics.areEqual(this.boxId, actual.boxId)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.boxId.hashCode();
    }

    @Override
    public String toString() {
      return "NavigateToBoxCamerasDest(boxId=" + this.boxId + ")";
    }
  }
}
