/*
 * Hosts the app's main navigation and wires the screens to the toolbar and the bottom bar. On
 * creation it injects dependencies through a lazily built activity component and picks the start
 * screen from the user session. It then shows or hides the bottom bar for each destination. A view
 * model's version values add or remove a badge view on the third bottom item, and the Firebase
 * messaging token is fetched and sent through the API client in the background. Back and up
 * presses are swallowed while the nav host's first child fragment is a selected Selectable.
 */
package com.renrivel.renrivel.page.main

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.appcenter.analytics.Analytics
import com.renrivel.renrivel.R
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.api.ApiClient
import com.renrivel.renrivel.di.module.ActivityComponent
import com.renrivel.renrivel.di.module.ToastModule
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.utils.Selectable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    lateinit var httpDataSource: ApiClient
    lateinit var userContext: UserSession
    private var activityComponent: ActivityComponent? = null

    /**
     * Records whether badgeView is currently attached to badgeItemView, so repeated show or hide
     * calls never add the view twice or remove it when it is absent.
     */
    private var badgeShown: Boolean = false
    private var badgeItemView: BottomNavigationItemView? = null
    private var badgeView: View? = null

    /**
     * Built lazily from the same cached activity component that injects this activity in onCreate.
     */
    private val viewModel by viewModels<MainViewModel> {
        resolveActivityComponent().viewModelFactory()
    }

    private fun showBadge() {
        if (badgeShown) {
            Timber.d("new event => badge already there")
            return
        }
        // If initBadge found no third item, badgeItemView is null and fails this check, so nothing
        // is added and the flag stays false.
        if (badgeItemView is FrameLayout) {
            (badgeItemView as FrameLayout).addView(badgeView)
            badgeShown = true
        }
    }

    private fun hideBadge() {
        if (!badgeShown) {
            Timber.d("event refreshed => already removed")
            return
        }
        if (badgeItemView is FrameLayout) {
            (badgeItemView as FrameLayout).removeView(badgeView)
            badgeShown = false
        }
    }

    /**
     * Runs on every destination change, so a screen that hid the toolbar, went fullscreen or
     * changed orientation is reset to toolbar visible, non-fullscreen and portrait when navigation
     * moves on.
     */
    private fun configureWindow() {
        findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun getAppComponent(): AppComponent {
        return (this.application as App).applicationComponent
    }

    @SuppressLint("CheckResult")
    private fun uploadFcmToken(token: String?) {
        // A missing token sends no request.
        if (token == null) {
            return
        }
        // The request runs on the IO scheduler and its result is handled on the main thread.
        // Success and failure are only logged.
        httpDataSource.setToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.i(it, "FcmToken failed to upload.")
                },
                onNext = {
                    Timber.i("FcmToken successfully uploaded.")
                }
            )
    }

    private fun fetchFcmToken() {
        // The token arrives asynchronously. On failure it is logged and not uploaded, and on
        // success the result is handed to uploadFcmToken, which ignores null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                Timber.w(it.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }
            val msg = it.result
            Timber.i("FcmToken $msg")
            uploadFcmToken(msg)
        }
    }

    private fun initBadge() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // Expects the menu view to be the bottom bar's first child. The cast throws if it is not.
        val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        // The badge is attached to the third bottom navigation item
        badgeItemView = bottomNavigationMenuView.getChildAt(2) as BottomNavigationItemView?
        badgeView =
            LayoutInflater.from(this).inflate(R.layout.notification_badge, bottomNavigationMenuView, false)
    }

    private fun showBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun hideBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        bottomNavigationView.visibility = View.GONE
    }

    private fun logActivityVisit() {
        Analytics.trackEvent("MainActivityVisit",
            hashMapOf(
                "ApplicationId" to "com.renrivel.renrivel",
                "BuildType" to "release",
                "Flavor" to "prod"
            )
        )
    }

    /**
     * Creates the subcomponent on first call and caches it, so injection and the view model
     * factory share one instance.
     */
    fun resolveActivityComponent(): ActivityComponent {
        return activityComponent
            ?: getAppComponent().createSubcomponent(ToastModule(this)).also { activityComponent = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before userContext is read for the start destination and before httpDataSource
        // is used for the token upload.
        resolveActivityComponent().inject(this)

        logActivityVisit()

        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment

        navController = navHostFragment.navController
        // With a mini box the stats screen is the start. Otherwise the app starts on devices and
        // the stats menu item is hidden.
        val navGraph = navController.graph.apply {
            when {
                userContext.hasMiniBox -> {
                    setStartDestination(R.id.stats_dest)
                }
                else -> {
                    setStartDestination(R.id.devices_dest)
                    val menu = findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
                    menu.findItem(R.id.stats_dest).isVisible = false
                }
            }
        }

        // Setting the graph again applies the changed start destination before the bottom bar is
        // bound to the controller.
        navController.setGraph(navGraph)
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).let { nvb ->
            nvb.setupWithNavController(navController)
        }

        // These four screens count as top level, so the action bar shows no up arrow on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.devices_dest,
                R.id.events_dest,
                R.id.settings_dest,
                R.id.stats_dest
            ),
            fallbackOnNavigateUpListener = { false }
        )

        setupActionBarWithNavController(navController, appBarConfiguration)

        navController.addOnDestinationChangedListener { controller, destination, bundle ->
            configureWindow()
            // Only the box cameras screen keeps a subtitle. Every other destination clears it.
            if (destination.id != R.id.box_cameras_dest) {
                findViewById<Toolbar>(R.id.toolbar)
                    .setSubtitle(null)
            }
            when (destination.id) {
                R.id.devices_dest,
                R.id.stats_dest,
                R.id.settings_dest -> {
                    showBottomNavigation()
                }
                R.id.events_dest -> {
                    // Events of a single robot or camera are shown without the bottom navigation
                    if (bundle?.get("robot_id") != null || bundle?.get("camera_id") != -1) {
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        hideBottomNavigation()
                    } else {
                        showBottomNavigation()
                    }
                }
                else -> {
                    hideBottomNavigation()
                }
            }
        }

        // Runs after setContentView so the bottom bar exists, and before the observer is
        // registered so the first version value finds badgeItemView set.
        initBadge()

        viewModel.versionChanges.observe(this) {
            updateBadge(it)
        }

        fetchFcmToken()
    }

    private fun updateBadge(it: Int) {
        // Only the value 1 shows the badge. Any other value, such as 0 or 2, removes it.
        if (it == 1) showBadge() else hideBadge()
    }

    override fun onBackPressed() {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (host is NavHostFragment) {
            // Only the first child fragment of the nav host is checked.
            with(host.childFragmentManager.fragments) {
                if (this.isNotEmpty()) {
                    val currentFragment = host.childFragmentManager.fragments[0]
                    Timber.i("onBackPressed, $currentFragment")
                    // A Selectable in selected mode consumes the press, so neither the activity
                    // nor the nav host handles it.
                    if (currentFragment is Selectable && currentFragment.isSelected) {
                        return
                    }
                    super.onBackPressed()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing the up arrow through onBackPressed makes the selected-mode check apply
                // to it too.
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
