package com.renrivel.joystick.app

import android.app.Application
import com.renrivel.joystick.core.util.ActivityLifecycleTracker
import com.renrivel.joystick.di.AppComponent
import com.renrivel.joystick.di.app.ApplicationModule
import com.renrivel.joystick.di.ScreenComponent
import com.renrivel.joystick.networking.api.RoboxRepository
import com.renrivel.joystick.networking.handler.RobotRepository
import javax.inject.Inject

/**
 * Injection below fills the lateinit repositories, so it must run before they are read; the
 * activity tracker receives the injected robot repository.
 */
open class JoystickApplication : Application() {
  open lateinit var component: AppComponent
  @Inject lateinit var mRobotRepository: RobotRepository
  @Inject lateinit var mMapRepository: RoboxRepository

  override fun onCreate() {
    super.onCreate()
    q.a.a.e("-- onCreate --")
    AppContext.init(applicationContext as Application,this)
    val builder: ScreenComponent.Builder = ScreenComponent.builder()
      .applicationModule(ApplicationModule(this))

    component = builder.build()
    // Reading mRobotRepository or mMapRepository before this line throws
    // UninitializedPropertyAccessException.
    component?.injectJoystickComponent(this)

    mRobotRepository.closeConnection()
    mMapRepository.hashCode()
    (applicationContext as Application).registerActivityLifecycleCallbacks(
      ActivityLifecycleTracker(mRobotRepository)
    )
  }


}
