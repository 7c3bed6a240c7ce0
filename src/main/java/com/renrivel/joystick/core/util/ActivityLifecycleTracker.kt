/*
 * Reacts only when JoystickActivity starts or stops: it opens the robot connection through
 * RobotRepository on start and closes it on stop, and it ignores every other callback and
 * activity.
 */
package com.renrivel.joystick.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.renrivel.joystick.networking.handler.RobotRepository
import com.renrivel.joystick.screens.JoystickActivity

/**
 * Keeps the robot connection open while the robot console (JoystickActivity) is started.
 */
class ActivityLifecycleTracker(private val robotRepository: RobotRepository) : Application.ActivityLifecycleCallbacks {

  override fun onActivityStarted(activity: Activity) {
    if (activity is JoystickActivity) robotRepository.connectRobox()
  }

  /**
   * The connection is tied to stop rather than pause, so it stays up while the activity is only
   * partly covered.
   */
  override fun onActivityStopped(activity: Activity) {
    if (activity is JoystickActivity) robotRepository.disconnectRobox()
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
