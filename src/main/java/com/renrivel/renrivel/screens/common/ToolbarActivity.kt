/*
 * Base activity with a support toolbar. The toolbar's home button acts as back, and the fragment
 * in content_frame gets first say on back presses through Selectable. It also hands out an
 * activity component once per activity, and a second request throws.
 */
package com.renrivel.renrivel.screens.common

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.renrivel.renrivel.R
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule
import com.renrivel.renrivel.utils.Selectable

abstract class ToolbarActivity : AppCompatActivity() {

    private val appComponent: AppComponent
        get() = ((application) as App).applicationComponent

    /**
     * Set on the first read of activityComponent and never cleared.
     */
    private var isInjectorRequested = false

    @Suppress("DEPRECATION")
    protected open fun setupToolbar() {
        // Looks up the toolbar in the current layout, so call this after the content view is set.
        setSupportActionBar(findViewById(R.id.toolbar))
        val theBar = supportActionBar
        theBar?.setDisplayShowTitleEnabled(true)
        theBar?.setDisplayHomeAsUpEnabled(true)
    }

    @Suppress("DEPRECATION")
    val activityComponent: ActivityComponent
        get() {
            if (isInjectorRequested) {
                // Each read after the first throws instead of building another subcomponent.
                throw RuntimeException("there is no need to use injector more than once")
            }
            isInjectorRequested = true
            return appComponent.createSubcomponent(ToastModule(this))
        }

    // lets the current fragment consume the back press first
    override fun onBackPressed() {
        val frag = supportFragmentManager.findFragmentById(R.id.content_frame)
        var isSelected = false
        if (frag is Selectable) {
            // True means the fragment handled the press, so the default step is skipped. A missing
            // fragment or one that is not Selectable never blocks back.
            isSelected = (frag as Selectable).isSelected()
        }
        if (!isSelected) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        if (item.itemId == android.R.id.home) {
            // Routing home through onBackPressed applies the same fragment check to the toolbar's
            // up button.
            onBackPressed()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }
}
