package com.renrivel.renrivel.context

/**
 * Members injector of App: hands it the session.
 */
object SessionBinder {
    @JvmStatic
    fun setSession(app: App, session: UserSession) {
        app.logTree = session
    }
}
