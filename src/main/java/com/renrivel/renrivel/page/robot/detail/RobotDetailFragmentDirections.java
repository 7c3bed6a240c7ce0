/*
 * Navigation actions that leave the robot detail screen, each an immutable NavDirections pairing
 * an action id with the arguments Bundle it builds. The events and saved-videos actions carry a
 * camera id and an optional robot id; the settings action carries only a required robot id.
 * Callers obtain instances through the Companion factories. Their Default variants use a bit mask
 * to swap omitted arguments for -1 and null before delegating to the plain factory.
 */
package com.renrivel.renrivel.page.robot.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotDetailFragmentDirections {
   /**
    * Shared factory instance; the three action classes are private, so these factories are the
    * only way to create them.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Action to the robot events destination; both fields may hold the sentinel values -1 and null
    * when created through the mask path.
    */
   private static final class NavigateToRobotEvents implements NavDirections {
      private final int cameraId;
      private final String robotId;

      public NavigateToRobotEvents() {
         // Mask 3 sets both bits, so the no-argument instance ends up with cameraId -1 and robotId
         // null. The 0 passed here is replaced, not used.
         this( 0, (String)null, 3, (DefaultConstructorMarker)null);
      }

      public NavigateToRobotEvents( int cameraId, String robotId) {
         this.cameraId = cameraId;
         this.robotId = robotId;
      }

      // Uses -1 and null for the arguments whose bits are set in the mask.
      public NavigateToRobotEvents(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
      }

      @Override
      public Bundle getArguments() {
         // A fresh Bundle is built on every call, so callers may modify it without affecting this
         // action. A null robotId is stored as a null string under "robot_id".
         Bundle bundle = new Bundle();
         bundle.putInt( "camera_id", this.cameraId);
         bundle.putString( "robot_id", this.robotId);
         return bundle;
      }

      @Override
      public int getActionId() {
         return R.id.navigate_to_robot_events;
      }

      @Override
      public boolean equals( Object other) {
         if (this == other ) {
            return true;
         } else if(!(other instanceof RobotDetailFragmentDirections.NavigateToRobotEvents)) {
            return false;
         } else {
            // cameraId is compared first as an int. robotId is then compared in a way that
            // tolerates null, so two actions with null robot ids are equal.
            RobotDetailFragmentDirections.NavigateToRobotEvents that = (RobotDetailFragmentDirections.NavigateToRobotEvents)other;
            if( this.cameraId != that.cameraId) {
               return false;
            } else if(!Intrinsics.areEqual( this.robotId, that.robotId ) ) {
               return false;
            } else {
               return true;
            }
         }
      }

      @Override
      public int hashCode() {
         int cameraHash = this.cameraId;
         String robotId = this.robotId;
         int robotHash;
         if(robotId == null) {
            // A null robot id hashes as 0, matching the null-tolerant equals.
            robotHash = 0;
         } else {
            robotHash = robotId.hashCode();
         }

         // Combines as robotHash + 31 * cameraId; for example, cameraId 2 with a null robotId
         // gives 0 + 62 = 62.
         return robotHash + cameraHash * 31;
      }

      @Override
      public String toString() {
         return "NavigateToRobotEvents(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ')';
      }
   }

   /**
    * Same shape and argument handling as NavigateToRobotEvents; it differs only in its action id
    * and its toString label.
    */
   private static final class NavigateToRobotSavedVideos implements NavDirections {
      private final int cameraId;
      private final String robotId;

      public NavigateToRobotSavedVideos() {
         // Also uses mask 3, giving -1 and null rather than the 0 passed in.
         this( 0, (String)null, 3, (DefaultConstructorMarker)null);
      }

      public NavigateToRobotSavedVideos( int cameraId, String robotId) {
         this.cameraId = cameraId;
         this.robotId = robotId;
      }

      // Uses -1 and null for the arguments whose bits are set in the mask.
      public NavigateToRobotSavedVideos(int cameraId, String robotId, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? -1 : cameraId, (mask & 2) != 0 ? null : robotId);
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         bundle.putInt( "camera_id", this.cameraId);
         bundle.putString( "robot_id", this.robotId);
         return bundle;
      }

      @Override
      public int getActionId() {
         return R.id.navigate_to_robot_saved_videos;
      }

      @Override
      public boolean equals( Object other) {
         if (this == other ) {
            return true;
         } else if(!(other instanceof RobotDetailFragmentDirections.NavigateToRobotSavedVideos)) {
            return false;
         } else {
            RobotDetailFragmentDirections.NavigateToRobotSavedVideos that = (RobotDetailFragmentDirections.NavigateToRobotSavedVideos)other;
            if( this.cameraId != that.cameraId) {
               return false;
            } else if(!Intrinsics.areEqual( this.robotId, that.robotId ) ) {
               return false;
            } else {
               return true;
            }
         }
      }

      @Override
      public int hashCode() {
         int cameraHash = this.cameraId;
         String robotId = this.robotId;
         int robotHash;
         if(robotId == null) {
            robotHash = 0;
         } else {
            robotHash = robotId.hashCode();
         }

         // Same 31-based combination as the events action; cameraId 1 with a null robotId yields
         // 31.
         return robotHash + cameraHash * 31;
      }

      @Override
      public String toString() {
         return "NavigateToRobotSavedVideos(cameraId=" + this.cameraId + ", robotId=" + this.robotId + ')';
      }
   }

   /**
    * Settings action; unlike the other two, it takes no camera id and refuses a null robot id.
    */
   private static final class NavigateToRobotSettings implements NavDirections {
      private final String robotId;

      public NavigateToRobotSettings( String robotId) {
         Intrinsics.checkNotNullParameter( robotId, "robotId");
         this.robotId = robotId;
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         bundle.putString( "robot_id", this.robotId);
         return bundle;
      }

      @Override
      public int getActionId() {
         return R.id.navigate_to_robot_settings;
      }

      @Override
      public boolean equals( Object other) {
         if (this == other ) {
            return true;
         } else if(!(other instanceof RobotDetailFragmentDirections.NavigateToRobotSettings)) {
            return false;
         } else if(!Intrinsics.areEqual( this.robotId, ( (RobotDetailFragmentDirections.NavigateToRobotSettings)other).robotId ) ) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // robotId is never null here because the constructor rejects null.
         return this.robotId.hashCode();
      }

      @Override
      public String toString() {
         return "NavigateToRobotSettings(robotId=" + this.robotId + ')';
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion( DefaultConstructorMarker marker) {
         this();
      }

      // Uses -1 and null for the arguments whose bits are set in the mask.
      public static NavDirections navigateToRobotEventsDefault(RobotDetailFragmentDirections.Companion companion, int cameraId, String robotId, int mask, Object marker) {
         // Example: mask 1 with cameraId 7 and robotId "r1" becomes navigateToRobotEvents(-1,
         // "r1"). Mask 2 would instead keep 7 and pass null.
         if((mask & 1) != 0) {
            cameraId = -1;
         }

         if((mask & 2) != 0) {
            robotId = null;
         }

         return companion.navigateToRobotEvents( cameraId, robotId);
      }

      // Uses -1 and null for the arguments whose bits are set in the mask.
      public static NavDirections navigateToRobotSavedVideosDefault(RobotDetailFragmentDirections.Companion companion, int cameraId, String robotId, int mask, Object marker) {
         // The bits are checked independently, so mask 3 replaces both arguments and mask 0 passes
         // both through unchanged.
         if((mask & 1) != 0) {
            cameraId = -1;
         }

         if((mask & 2) != 0) {
            robotId = null;
         }

         return companion.navigateToRobotSavedVideos( cameraId, robotId);
      }

      public final NavDirections navigateToRobotEvents(int cameraId, String robotId) {
         return new RobotDetailFragmentDirections.NavigateToRobotEvents( cameraId, robotId);
      }

      public final NavDirections navigateToRobotSavedVideos(int cameraId, String robotId) {
         return new RobotDetailFragmentDirections.NavigateToRobotSavedVideos( cameraId, robotId);
      }

      public final NavDirections navigateToRobotSettings( String robotId) {
         // Checked here as well as in the constructor, so a null id is rejected before the action
         // object exists.
         Intrinsics.checkNotNullParameter( robotId, "robotId");
         return new RobotDetailFragmentDirections.NavigateToRobotSettings( robotId);
      }
   }
}
