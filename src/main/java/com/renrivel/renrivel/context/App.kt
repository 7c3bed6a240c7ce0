/*
 * Sets up process-wide services when the application starts: logging, a notification channel,
 * time-zone data, Rx error routing, App Center and Crashlytics reporting, the API server choice,
 * and finally the Dagger component that injects this instance. selectServer runs before the
 * component is built, so ApiConfig already holds the chosen URLs when the graph is created. Every
 * other lifecycle callback runs the platform's own handling first and then forwards the same event
 * to AppJoint.
 */
package com.renrivel.renrivel.context

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.renrivel.renrivel.R
import com.renrivel.renrivel.di.app.AppComponent
import com.renrivel.renrivel.di.app.AppModule
import com.renrivel.renrivel.di.app.DaggerAppComponent
import io.github.prototypez.appjoint.AppJoint
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

open class App : Application() {
    /**
     * Assigned only in onCreate, and it is lateinit, so reading it before onCreate has finished
     * throws.
     */
    lateinit var applicationComponent: AppComponent
        private set
    lateinit var logTree: UserSession

    /**
     * Fixed at construction by comparing the literal "prod" with Region.CN.value: CHINA_PROD is
     * picked only if that value is exactly "prod", otherwise PROD.
     */
    private val defaultServer = when ("prod") {
        Region.CN.value -> ServerEnvironment.CHINA_PROD
        else -> ServerEnvironment.PROD
    }

    override fun onCreate() {
        super.onCreate()

        // Services start before the server is picked, so the debug tree is already planted when
        // selectServer logs a bad saved name.
        initializeServices()
        selectServer()
        applicationComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        // Fills this instance's injected members from the component just built.
        applicationComponent.injectApp(this)
        AppContext.init(this)
        AppJoint.get().onCreate()
    }

    private fun initNothing() {

    }

    private fun initializeServices() {
        plantDebugTree()
        initNothing()
        createNotificationChannel2(this)
        AndroidThreeTen.init(this)
        // Rx errors that reach no subscriber are logged here instead of taking the default path,
        // which hands them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(::logRxError)
        AppCenter.start(
            this, "<APP_CENTER_APP_SECRET>",
            Analytics::class.java, Crashes::class.java
        )
        enableCrashlytics()
    }

    private fun createNotificationChannel2(context: Application) {
        // Notification channels exist only from API 26, so nothing is created on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val description = context.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channelId = context.getString(R.string.channel_id)
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            val notificationManager =
                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Running this on every start adds no second channel, because re-creating a channel
            // with the same id updates the existing one.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun selectServer() {
        // Falls back to defaultServer's name when nothing has been saved under KEY_SERVER.
        val savedServerName = getSharedPreferences("SIGN_IN_FILE_KEY", Context.MODE_PRIVATE)
            .getString("KEY_SERVER", defaultServer.name)

        // A saved name that matches no ServerEnvironment constant makes valueOf throw
        // IllegalArgumentException; it is logged and defaultServer is used.
        val server = try {
            ServerEnvironment.valueOf(savedServerName ?: defaultServer.name)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            defaultServer
        }

        // These global API bases are written before the Dagger graph is built in onCreate.
        ApiConfig.restApi = server.restApiBase
        ApiConfig.wsBase = server.wsUrl
    }

    private fun plantDebugTree() {
        Timber.plant(Timber.DebugTree())
    }

    private fun enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun logRxError(e: Throwable) {
        Timber.e(e, "Unhandled RxJava Error.")
    }

    /**
     * attachBaseContext runs before onCreate, so AppJoint gets the base context ahead of its own
     * onCreate call.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppJoint.get().attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppJoint.get().onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppJoint.get().onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        AppJoint.get().onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        AppJoint.get().onTrimMemory(level)
    }
}
