/*
 * Builds the navigation action that takes a site id and a robot id to the patrol routine
 * destination. Callers use the static navigateToPatrolRoutine, which forwards to the shared
 * Companion. The Companion rejects a null robot id and wraps both values in a private
 * NavDirections. The navigation library then reads that object's action id and argument Bundle.
 */
package com.renrivel.renrivel.page.main.inspection.robot;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineDirections {
  /**
   * One shared instance is created when the class loads, and the static method delegates to it.
   */
  public static final Companion Companion = new Companion(null);

  public static NavDirections navigateToPatrolRoutine(int siteId, String robotId) {
    return Companion.navigateToPatrolRoutine(siteId, robotId);
  }

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections navigateToPatrolRoutine(int siteId, String robotId) {
      // A null robotId throws a NullPointerException here, so no action is ever built without a
      // robot id.
      Intrinsics.checkNotNullParameter(robotId, "robotId");
      return new NavigateToPatrolRoutineAction(siteId, robotId);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  private static final class NavigateToPatrolRoutineAction implements NavDirections {
    private final int siteId;

    private final String robotId;

    public NavigateToPatrolRoutineAction(int siteId, String robotId) {
      Intrinsics.checkNotNullParameter(robotId, "robotId");
      this.siteId = siteId;
      this.robotId = robotId;
    }

    @Override
    public int getActionId() {
      return R.id.navigate_to_patrol_routine;
    }

    @Override
    public Bundle getArguments() {
      // The keys "siteId" and "robotId" must match the keys that
      // PatrolRoutineFragmentArgs.fromBundle reads, or that parse throws for a missing argument.
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("siteId", siteId);
      __outBundle.putString("robotId", robotId);
      return __outBundle;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof NavigateToPatrolRoutineAction)) return false;
      NavigateToPatrolRoutineAction that = (NavigateToPatrolRoutineAction)other;
      if(siteId != that.siteId) return false;
      if(!Intrinsics.areEqual(robotId, that.robotId)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int __result = siteId;
      // The hash is 31 * siteId plus the robot id's hash, so siteId 2 gives 62 plus that hash and
      // equal actions hash alike.
      __result = 31 * __result + robotId.hashCode();
      return __result;
    }

    @Override
    public String toString() {
      return "NavigateToPatrolRoutine(siteId=" + siteId + ", robotId=" + robotId + ")";
    }
  }
}
