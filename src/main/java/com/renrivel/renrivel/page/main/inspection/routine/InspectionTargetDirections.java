/*
 * Builds the navigation action that carries a site, robot, routine and routine execution id to the
 * inspection target destination. The static navigateToInspectionTarget forwards to the shared
 * Companion. The Companion requires all three strings to be non-null before it builds a private
 * NavDirections. That object exposes the action id and packs the four values into a Bundle for the
 * destination to parse.
 */
package com.renrivel.renrivel.page.main.inspection.routine;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionTargetDirections {
  public static final Companion Companion = new Companion(null);

  public static NavDirections navigateToInspectionTarget(int siteId, String robotId, String routineId, String routineExecutionId) {
    return Companion.navigateToInspectionTarget(siteId, robotId, routineId, routineExecutionId);
  }

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections navigateToInspectionTarget(int siteId, String robotId,
        String routineId, String routineExecutionId) {
      // Each string is checked in argument order, so the first null one names the parameter in the
      // thrown NullPointerException.
      Intrinsics.checkNotNullParameter(robotId, "robotId");
      Intrinsics.checkNotNullParameter(routineId, "routineId");
      Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
      // The int siteId is not checked, so any value, including 0 or a negative number, passes
      // through unchanged.
      return new NavigateToInspectionTargetAction(siteId, robotId, routineId, routineExecutionId);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  private static final class NavigateToInspectionTargetAction implements NavDirections {
    private final int siteId;

    private final String robotId;

    private final String routineId;

    private final String routineExecutionId;

    public NavigateToInspectionTargetAction(int siteId, String robotId,
        String routineId, String routineExecutionId) {
      Intrinsics.checkNotNullParameter(robotId, "robotId");
      Intrinsics.checkNotNullParameter(routineId, "routineId");
      Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
      this.siteId = siteId;
      this.robotId = robotId;
      this.routineId = routineId;
      this.routineExecutionId = routineExecutionId;
    }

    @Override
    public int getActionId() {
      return R.id.navigate_to_inspection_target;
    }

    @Override
    public Bundle getArguments() {
      // These four keys must match what InspectionTargetFragmentArgs.fromBundle reads, and that
      // parse throws if any key is absent or any string is null.
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("siteId", siteId);
      __outBundle.putString("robotId", robotId);
      __outBundle.putString("routineId", routineId);
      __outBundle.putString("routineExecutionId", routineExecutionId);
      return __outBundle;
    }

    @Override
    public boolean equals(Object other) {
      // Two actions are equal only when the site id and all three strings match, which the
      // navigation library can use to compare pending actions.
      if (this == other) return true;
      if (!(other instanceof NavigateToInspectionTargetAction)) return false;
      NavigateToInspectionTargetAction that = (NavigateToInspectionTargetAction)other;
      if(siteId != that.siteId) return false;
      if(!Intrinsics.areEqual(robotId, that.robotId)) return false;
      if(!Intrinsics.areEqual(routineId, that.routineId)) return false;
      if(!Intrinsics.areEqual(routineExecutionId, that.routineExecutionId)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // For siteId 1 the hash works out to 29791 + 961·h(robotId) + 31·h(routineId) +
      // h(routineExecutionId), with int overflow wrapping silently.
      int __result = siteId;
      __result = 31 * __result + robotId.hashCode();
      __result = 31 * __result + routineId.hashCode();
      __result = 31 * __result + routineExecutionId.hashCode();
      return __result;
    }

    @Override
    public String toString() {
      // The text names every field, which helps tell apart actions that differ only in their
      // execution id.
      return "NavigateToInspectionTarget(siteId=" + siteId + ", robotId=" + robotId + ", routineId="
          + routineId + ", routineExecutionId=" + routineExecutionId + ")";
    }
  }
}
