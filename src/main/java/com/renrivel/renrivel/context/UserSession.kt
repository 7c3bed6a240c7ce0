package com.renrivel.renrivel.context

import android.app.Application
import android.content.Context
import com.renrivel.foundation.entity.UserSchema
import com.renrivel.renrivel.box.cache.BoxRepository
import com.renrivel.renrivel.camera.data.CameraRepository
import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.data.event.EventCache
import com.renrivel.renrivel.data.robot.RobotRepository
import com.renrivel.renrivel.di.app.module.AppCookieJar
import com.renrivel.renrivel.di.app.module.BaseUrlInterceptor
import com.renrivel.renrivel.site.SiteRepository
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * The signed-in user and the server in use. switchServer saves the choice (read again by
 * App.selectServer on the next start) and points ApiConfig, the REST interceptor and the websocket
 * at it; onSignIn keeps the user, opens the websocket with the jwt cookie and starts the event
 * version tracking; logout undoes all of that and empties the repositories' caches.
 */
class UserSession(
    private val aivrClient: AivrClient,
    private val baseUrlInterceptor: BaseUrlInterceptor,
    private val cookieJar: AppCookieJar,
    application: Application,
    private val cameraRepository: CameraRepository,
    private val robotRepository: RobotRepository,
    private val eventCache: EventCache,
    private val boxRepository: BoxRepository,
    private val versionTracker: VersionTracker,
    private val siteRepository: SiteRepository
) {
    private val preferences = application.getSharedPreferences("SIGN_IN_FILE_KEY", Context.MODE_PRIVATE)

    /** The same default App.selectServer falls back to. */
    val defaultServer: ServerEnvironment = when ("prod") {
        Region.CN.value -> ServerEnvironment.CHINA_PROD
        else -> ServerEnvironment.PROD
    }

    var server: ServerEnvironment = ServerEnvironment.values()
        .firstOrNull { it.name == preferences.getString("KEY_SERVER", null) } ?: defaultServer
        private set

    /** The e-mail of the last signed-in user; the sign-in screen prefills it. */
    var userName: String = preferences.getString("KEY_USER_NAME", null) ?: ""
        private set

    private var user: UserSchema? = null

    val hasBox: Boolean
        get() = !user?.productTypes?.box.isNullOrEmpty()

    val hasRobot: Boolean
        get() = !user?.productTypes?.robot.isNullOrEmpty()

    val hasMiniBox: Boolean
        get() = user?.productTypes?.box?.contains("mini_box") == true

    /** A user whose only product is the mini box. */
    val isMiniBoxUser: Boolean
        get() = hasMiniBox && !hasRobot && user?.productTypes?.box?.all { it == "mini_box" } == true

    val tempUnit: String?
        get() = user?.temperatureUnit

    fun isAdmin(): Boolean = user?.role == "admin"

    fun isUsServer(): Boolean = !server.name.startsWith("CHINA_")

    fun switchServer(server: ServerEnvironment) {
        Timber.i("switchServer $server")
        this.server = server
        preferences.edit().putString("KEY_SERVER", server.name).apply()
        ApiConfig.restApi = server.restApiBase
        ApiConfig.wsBase = server.wsUrl
        baseUrlInterceptor.setBaseUrl(server.restApiBase)
        aivrClient.changeUrl(server.wsUrl)
    }

    fun onSignIn(userSchema: UserSchema) {
        user = userSchema
        userName = userSchema.username ?: userName
        preferences.edit().putString("KEY_USER_NAME", userName).apply()
        val jwt = cookieJar.loadForRequest(HttpUrl.get(ApiConfig.restApi)).firstOrNull { it.name() == "jwt" }
        aivrClient.setHeaders(if (jwt == null) emptyMap() else mapOf("Cookie" to "jwt=" + jwt.value()))
        aivrClient.connect()
        versionTracker.setUserId(userSchema.id ?: -1)
        versionTracker.start()
    }

    fun logout() {
        user = null
        cookieJar.clear()
        aivrClient.close()
        versionTracker.reset()
        boxRepository.reset()
        cameraRepository.reset()
        siteRepository.reset()
        robotRepository.reset()
        eventCache.clear()
    }
}
