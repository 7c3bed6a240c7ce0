/*
 * Base dialog fragment that hands out an activity component exactly once. Each time, it builds the
 * component from the application component and the host activity.
 */
package com.renrivel.renrivel.screens.common

import androidx.fragment.app.DialogFragment
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule

abstract class BaseInjectableDialogFragment : DialogFragment() {

    private var isInjectorRequested = false

    private val appComponent: AppComponent
        get() =
            (requireActivity().application as App).applicationComponent

    /**
     * exposing activity component, may be requested only once
     */
    val activityComponent: ActivityComponent
        get() =
            if (isInjectorRequested) {
                // A second read throws instead of building another subcomponent, unlike the
                // caching bases.
                throw RuntimeException("there is no need to use injector more than once")
            } else {
                // The flag is set before the build, so a build that fails still blocks later
                // reads.
                isInjectorRequested = true
                appComponent.createSubcomponent(ToastModule(requireActivity()))
            }
}
