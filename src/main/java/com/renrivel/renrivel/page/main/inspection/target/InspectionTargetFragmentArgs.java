/*
 * Holds the site, robot, routine and routine execution ids that the inspection target destination
 * receives, and parses them from a navigation Bundle. The static fromBundle forwards to the
 * Companion. The Companion checks the keys one by one in a fixed order and stops at the first
 * missing key or null string. Only a fully valid Bundle yields an immutable value object, whose
 * equals and hashCode cover all four fields.
 */
package com.renrivel.renrivel.page.main.inspection.target;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionTargetFragmentArgs implements NavArgs {
  private final int siteId;

  private final String robotId;

  private final String routineId;

  private final String routineExecutionId;

  public static final Companion Companion = new Companion(null);

  /**
   * Each string is checked for null here as well, so every getter is guaranteed to return a
   * non-null value.
   */
  public InspectionTargetFragmentArgs(int siteId, String robotId,
      String routineId, String routineExecutionId) {
    Intrinsics.checkNotNullParameter(robotId, "robotId");
    Intrinsics.checkNotNullParameter(routineId, "routineId");
    Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
    this.siteId = siteId;
    this.robotId = robotId;
    this.routineId = routineId;
    this.routineExecutionId = routineExecutionId;
  }

  public final String getRobotId() {
    return this.robotId;
  }

  public final String getRoutineExecutionId() {
    return this.routineExecutionId;
  }

  public final String getRoutineId() {
    return this.routineId;
  }

  public final int getSiteId() {
    return this.siteId;
  }

  public static final InspectionTargetFragmentArgs fromBundle(Bundle bundle) {
    return InspectionTargetFragmentArgs.Companion.fromBundle(bundle);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Keys are checked in the order siteId, robotId, routineId, routineExecutionId, so a Bundle
     * missing both robotId and routineId reports only robotId.
     */
    public final InspectionTargetFragmentArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader must be set before the first read so that parceled values unmarshal with
      // the app's classes.
      bundle.setClassLoader(InspectionTargetFragmentArgs.class.getClassLoader());
      final String robotId;
      final String routineId;
      final String routineExecutionId;
      int siteId;
      // containsKey decides presence because getInt returns 0 for an absent key, which would hide
      // a missing site id.
      if(bundle.containsKey("siteId")) {
        siteId = bundle.getInt("siteId");
      }
      else {
        throw new IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue");
      }

      if(!bundle.containsKey("robotId")) {
        throw new IllegalArgumentException("Required argument \"robotId\" is missing and does not have an android:defaultValue");
      }
      else {
        // Presence and non-null are separate checks, so a key stored with a null value fails with
        // the "marked as non-null" message instead of "missing".
        robotId = bundle.getString("robotId");
        if(robotId == null) {
          throw new IllegalArgumentException("Argument \"robotId\" is marked as non-null but was passed a null value.");
        }
        else if(!bundle.containsKey("routineId")) {
          throw new IllegalArgumentException("Required argument \"routineId\" is missing and does not have an android:defaultValue");
        }
        else {
          // routineId is read only after robotId passes, so a bad robotId means routineId is never
          // inspected.
          routineId = bundle.getString("routineId");
          if(routineId == null) {
            throw new IllegalArgumentException("Argument \"routineId\" is marked as non-null but was passed a null value.");
          }
          else if(!bundle.containsKey("routineExecutionId")) {
            throw new IllegalArgumentException("Required argument \"routineExecutionId\" is missing and does not have an android:defaultValue");
          }
          else {
            // This is the last required field, and only when it is non-null does the method build
            // the arguments object.
            routineExecutionId = bundle.getString("routineExecutionId");
            if(routineExecutionId == null) {
              throw new IllegalArgumentException("Argument \"routineExecutionId\" is marked as non-null but was passed a null value.");
            }
            else {
              return new InspectionTargetFragmentArgs(siteId, robotId, routineId, routineExecutionId);
            }
          }
        }
      }
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Two instances are equal only when the site id and all three strings match.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof InspectionTargetFragmentArgs)) {
      return false;
    }
    InspectionTargetFragmentArgs that = (InspectionTargetFragmentArgs)other;
    if(this.siteId != that.siteId) {
      return false;
    }
    if(!Intrinsics.areEqual(this.robotId, that.robotId)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.routineId, that.routineId)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.routineExecutionId, that.routineExecutionId)) {
      return false;
    }
    return true;
  }

  /**
   * For siteId 1 the hash is 29791 + 961·h(robotId) + 31·h(routineId) + h(routineExecutionId),
   * with int arithmetic wrapping on overflow.
   */
  public int hashCode() {
    int result = this.siteId;
    result = 31 * result + this.robotId.hashCode();
    result = 31 * result + this.routineId.hashCode();
    result = 31 * result + this.routineExecutionId.hashCode();
    return result;
  }

  public String toString() {
    return "InspectionTargetFragmentArgs(siteId=" + this.siteId + ", robotId=" + this.robotId
        + ", routineId=" + this.routineId + ", routineExecutionId=" + this.routineExecutionId
        + ")";
  }
}
