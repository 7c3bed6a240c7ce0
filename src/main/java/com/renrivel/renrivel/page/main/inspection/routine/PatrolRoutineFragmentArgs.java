/*
 * Holds the site id and robot id that the patrol routine destination receives, and parses them
 * from a navigation Bundle. The static fromBundle forwards to the Companion. The Companion checks
 * that each key exists and that the robot id is non-null, then builds an immutable value object.
 * Equality and hashing cover both fields.
 */
package com.renrivel.renrivel.page.main.inspection.routine;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineFragmentArgs implements NavArgs {
  private final int siteId;

  private final String robotId;

  public static final Companion Companion = new Companion(null);

  /**
   * A null robotId fails here, so getRobotId never returns null.
   */
  public PatrolRoutineFragmentArgs(int siteId, String robotId) {
    Intrinsics.checkNotNullParameter(robotId, "robotId");
    this.siteId = siteId;
    this.robotId = robotId;
  }

  public final String getRobotId() {
    return this.robotId;
  }

  public final int getSiteId() {
    return this.siteId;
  }

  public static final PatrolRoutineFragmentArgs fromBundle(Bundle bundle) {
    return PatrolRoutineFragmentArgs.Companion.fromBundle(bundle);
  }

  public static final class Companion {
    private Companion() {
    }

    public final PatrolRoutineFragmentArgs fromBundle(Bundle bundle) {
      int siteId;
      String robotId;
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader is set before any read, so values in the Bundle can be unparceled with
      // this app's classes.
      bundle.setClassLoader(PatrolRoutineFragmentArgs.class.getClassLoader());
      // The containsKey check is needed because getInt returns 0 for an absent key, and 0 alone
      // could not be told apart from a real site id of 0.
      if(bundle.containsKey("siteId")) {
        siteId = bundle.getInt("siteId");
      }
      else {
        throw new IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue");
      }

      // A missing robotId key fails before any read, and the message differs from the one for a
      // key that is present but null.
      if(!bundle.containsKey("robotId")) {
        throw new IllegalArgumentException("Required argument \"robotId\" is missing and does not have an android:defaultValue");
      }
      else {
        robotId = bundle.getString("robotId");
        // A key that is present with a null value, as put by putString("robotId", null), is
        // rejected here.
        if(robotId == null) {
          throw new IllegalArgumentException("Argument \"robotId\" is marked as non-null but was passed a null value.");
        }
        else {
          return new PatrolRoutineFragmentArgs(siteId, robotId);
        }
      }
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof PatrolRoutineFragmentArgs)) {
      return false;
    }
    PatrolRoutineFragmentArgs that = (PatrolRoutineFragmentArgs)other;
    if(this.siteId != that.siteId) {
      return false;
    }
    if(!Intrinsics.areEqual(this.robotId, that.robotId)) {
      return false;
    }
    return true;
  }

  /**
   * For siteId 3 the hash is 93 plus the robot id's hash, which is consistent with equals
   * comparing the same two fields.
   */
  public int hashCode() {
    int result = this.siteId;
    result = 31 * result + this.robotId.hashCode();
    return result;
  }

  public String toString() {
    return "PatrolRoutineFragmentArgs(siteId=" + this.siteId + ", robotId=" + this.robotId + ")";
  }
}
