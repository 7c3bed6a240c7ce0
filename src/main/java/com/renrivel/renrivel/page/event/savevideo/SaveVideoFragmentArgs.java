/*
 * Holds the four navigation arguments for the save-video screen as an immutable value, built
 * either directly or from a Bundle. fromBundle hands the bundle to the shared BundleReader, which
 * fills defaults for the optional camera and robot ids and rejects a missing or null start or end
 * time. equals, hashCode and toString all cover the same four fields, so two instances with equal
 * fields compare and hash alike.
 */
package com.renrivel.renrivel.page.event.savevideo;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SaveVideoFragmentArgs implements NavArgs {
  /**
   * The single shared reader that fromBundle delegates to; BundleReader's constructor is private,
   * so callers use this instance.
   */
  public static final BundleReader reader = new BundleReader();

  private final int cameraId;

  /**
   * May be null: the constructor checks only startAt and endAt, and readArgs leaves it null when
   * the bundle has no robot_id.
   */
  private final String robotId;

  private final String startAt;

  private final String endAt;

  /**
   * Kotlin's checkNotNullParameter throws if startAt or endAt is null, while a null robotId is
   * accepted as is.
   */
  public SaveVideoFragmentArgs(int cameraId, String robotId, String startAt, String endAt) {
    Intrinsics.checkNotNullParameter(startAt, "startAt");
    Intrinsics.checkNotNullParameter(endAt, "endAt");

    this.cameraId = cameraId;
    this.robotId = robotId;
    this.startAt = startAt;
    this.endAt = endAt;
  }

  public final int getCameraId() {
    return this.cameraId;
  }

  public final String getEndAt() {
    return this.endAt;
  }

  public final String getRobotId() {
    return this.robotId;
  }

  public final String getStartAt() {
    return this.startAt;
  }

  public static final SaveVideoFragmentArgs fromBundle(Bundle bundle) {
    return reader.readArgs(bundle);
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof SaveVideoFragmentArgs)) {
      return false;
    }
    SaveVideoFragmentArgs o = (SaveVideoFragmentArgs)other;
    if(this.cameraId != o.cameraId) {
      return false;
    }
    if(!Intrinsics.areEqual(this.robotId, o.robotId)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.startAt, o.startAt)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.endAt, o.endAt)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.cameraId;
    String robot = this.robotId;
    // Folds the fields with multiplier 31 in declaration order, hashing a null robotId as 0 so it
    // stays consistent with equals, which treats two null robotIds as equal.
    return (((result * 0x1F + (robot == null ? 0 : robot.hashCode())) * 0x1F + this.startAt.hashCode()) * 0x1F + this.endAt.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SaveVideoFragmentArgs(cameraId=");
    stringBuilder.append(this.cameraId);
    stringBuilder.append(", robotId=");
    stringBuilder.append(this.robotId);
    stringBuilder.append(", startAt=");
    stringBuilder.append(this.startAt);
    stringBuilder.append(", endAt=");
    stringBuilder.append(this.endAt);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }

  public static final class BundleReader {
    private BundleReader() {
    }

    public final SaveVideoFragmentArgs readArgs(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Set before any read so the bundle can resolve classes when it unparcels its contents.
      bundle.setClassLoader(SaveVideoFragmentArgs.class.getClassLoader());
      String cameraIdKey = "camera_id";
      String robotIdKey = "robot_id";
      String startAtKey = "start_at";
      String endAtKey = "end_at";
      // Optional arguments: a missing camera_id becomes -1 and a missing robot_id becomes null,
      // and a robot_id stored as null also stays null.
      int cameraId = bundle.containsKey(cameraIdKey) ? bundle.getInt(cameraIdKey) : -1;
      String robotId = bundle.containsKey(robotIdKey) ? bundle.getString(robotIdKey) : null;
      // start_at and end_at are required and non-null; a missing key or a null value throws
      // IllegalArgumentException, with start_at checked first.
      if(!bundle.containsKey(startAtKey)) {
        throw new IllegalArgumentException("Required argument \"start_at\" is missing and does not have an android:defaultValue");
      }
      String startAt = bundle.getString(startAtKey);
      if(startAt == null) {
        throw new IllegalArgumentException("Argument \"start_at\" is marked as non-null but was passed a null value.");
      }
      if(!bundle.containsKey(endAtKey)) {
        throw new IllegalArgumentException("Required argument \"end_at\" is missing and does not have an android:defaultValue");
      }
      String endAt = bundle.getString(endAtKey);
      if(endAt == null) {
        throw new IllegalArgumentException("Argument \"end_at\" is marked as non-null but was passed a null value.");
      }
      return new SaveVideoFragmentArgs(cameraId, robotId, startAt, endAt);
    }
  }
}
