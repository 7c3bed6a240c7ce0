/*
 * Typed navigation arguments for the robot detail screen, carrying one required, non-null robot
 * id. Callers usually go through fromBundle, which validates the Bundle and then builds the
 * object. Equality, hashing and toString all depend on robotId alone, so two instances with the
 * same id are interchangeable.
 */
package com.renrivel.renrivel.page.robot.detail;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotDetailFragmentArgs implements NavArgs {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private final String robotId;

   public RobotDetailFragmentArgs ( String robotId ) {
      // The constructor is the only place robotId is set, so every instance holds a non-null id.
      Intrinsics.checkNotNullParameter( robotId, "robotId");
      this.robotId = robotId;
   }

   public static final RobotDetailFragmentArgs fromBundle( Bundle bundle ) {
      return RobotDetailFragmentArgs.Companion.fromBundle( bundle );
   }

   public final String getRobotId() {
      return this.robotId;
   }

   @Override
   public boolean equals( Object other) {
      if (this == other ) {
         return true;
      } else if(!(other instanceof RobotDetailFragmentArgs)) {
         return false;
      } else {
         if(!Intrinsics.areEqual( this.robotId, ( (RobotDetailFragmentArgs)other).robotId ) ) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // No null check is needed because the constructor guarantees that robotId is non-null.
      return this.robotId.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("RobotDetailFragmentArgs(robotId=");
      builder.append( this.robotId);
      builder.append(')');
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion( DefaultConstructorMarker marker) {
         this();
      }

      public final RobotDetailFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter( bundle, "bundle");
         // Set before any read so that parcelled contents of the bundle resolve with this class's
         // loader.
         bundle.setClassLoader( RobotDetailFragmentArgs.class.getClassLoader() );
         // A missing key and a present-but-null value fail with different messages: an absent
         // "robot_id" throws here, while putString("robot_id", null) passes this check and fails
         // below.
         if(! bundle.containsKey( "robot_id" ) ) {
            throw new IllegalArgumentException("Required argument \"robot_id\" is missing and does not have an android:defaultValue");
         } else {
            String robotId = bundle.getString( "robot_id" );
            if(robotId == null) {
               throw new IllegalArgumentException("Argument \"robot_id\" is marked as non-null but was passed a null value.");
            } else {
               return new RobotDetailFragmentArgs( robotId);
            }
         }
      }
   }
}
