package com.renrivel.renrivel.context

import android.app.Application
import android.content.Context
import com.renrivel.foundation.entity.common.GlobalConfig

/**
 * Process-wide references: the Application that init stores, and the last global config a server
 * reply carried (ResponseValidator keeps it current).
 */
object AppContext {
    lateinit var application: Application

    val context: Context
        get() = application.applicationContext

    var globalConfig: GlobalConfig? = null

    var robotVersion: Int = -1

    fun init(application: Application) {
        this.application = application
    }
}
