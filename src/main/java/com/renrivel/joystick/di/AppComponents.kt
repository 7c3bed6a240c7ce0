package com.renrivel.joystick.di

import androidx.fragment.app.Fragment

/** The module's component, as the screens reach it from Kotlin. */
fun Fragment.getAppComponent(): AppComponent = FragmentComponentKt.getAppComponent(this)

@JvmName("appComponentOf")
fun getAppComponent(fragment: Fragment): AppComponent = FragmentComponentKt.getAppComponent(fragment)
