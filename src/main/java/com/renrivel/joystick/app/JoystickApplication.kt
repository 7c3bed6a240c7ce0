/*
 * Starts the app: it builds the dependency component with a network module tied to this
 * application, injects the robot and map repositories into the fields below, and then registers an
 * activity lifecycle tracker that gets the robot repository.
 */
package com.renrivel.joystick.app

import android.app.Application
import com.renrivel.joystick.core.util.ActivityLifecycleTracker
import com.renrivel.joystick.di.AppComponent
import com.renrivel.joystick.di.NetworkModule
import com.renrivel.joystick.di.ScreenComponent
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.networking.handler.RobotRepository
import javax.inject.Inject
import timber.log.Timber

open class JoystickApplication : Application() {
  open lateinit var component: AppComponent
  @Inject lateinit var mRobotRepository: RobotRepository
  @Inject lateinit var mMapRepository: RoboxRepository

  override fun onCreate() {
    super.onCreate()
    Timber.i("-- onCreate --")
    // Runs before the component is built, so the application context is set up before any injected
    // object is created.
    AppContext.INSTANCE.init(applicationContext as Application,this)
    val builder: ScreenComponent.ScreenComponentBuilder = ScreenComponent.builder()
      .networkModule(NetworkModule(this))

    component = builder.build()
    // Injection has to come before the next lines, because reading the lateinit repository fields
    // before they are injected throws UninitializedPropertyAccessException.
    component?.injectJoystickComponent(this)

    mRobotRepository.closeConnection()
    mMapRepository.hashCode()
    (applicationContext as Application).registerActivityLifecycleCallbacks(
      ActivityLifecycleTracker(mRobotRepository)
    )
  }


}
