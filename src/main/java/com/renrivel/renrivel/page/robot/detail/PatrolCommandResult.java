/*
 * Immutable result of a patrol-mode command, shaped like IdleCommandResult: a non-null Status plus
 * an optional message, created through the Companion factories. loading() and success() pass mask
 * 2, which leaves the message null. error(message) keeps whatever the caller passes, including
 * null. RobotDetailViewModel posts these, wrapped in Event2, on the same stream it uses for idle
 * results.
 */
package com.renrivel.renrivel.page.robot.detail;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolCommandResult {
   /**
    * Single shared factory instance; callers reach the three factories as
    * PatrolCommandResult.Companion.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private final String message;
   private final Status status;

   public PatrolCommandResult(Status status, String message) {
      // Only status is rejected when null; message may be null.
      Intrinsics.checkNotNullParameter(status, "status");
      this.status = status;
      this.message = message;
   }

   // Uses null for the message when bit 2 of the mask is set.
   public PatrolCommandResult(Status status, String message, int mask, DefaultConstructorMarker marker) {
      this(status, (mask & 2) != 0 ? null : message);
   }

   public final String getMessage() {
      return this.message;
   }

   public final Status getStatus() {
      return this.status;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion( DefaultConstructorMarker marker) {
         this();
      }

      public final PatrolCommandResult error( String message) {
         Status status = Status.ERROR;
         return new PatrolCommandResult( status, message);
      }

      public final PatrolCommandResult loading() {
         return new PatrolCommandResult( Status.LOADING, (String)null, 2, (DefaultConstructorMarker)null);
      }

      public final PatrolCommandResult success() {
         return new PatrolCommandResult( Status.SUCCESS, (String)null, 2, (DefaultConstructorMarker)null);
      }
   }
}
