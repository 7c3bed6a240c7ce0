package com.renrivel.renrivel.context

/**
 * Addresses of the server in use (App.selectServer and UserSession.switchServer set them) and the
 * Stripe publishable key of the payment screen (a placeholder test key).
 */
object ApiConfig {
    var restApi: String = ServerEnvironment.PROD.restApiBase

    var wsBase: String = ServerEnvironment.PROD.wsUrl

    val publishableKey: String = "pk_test_placeholder"
}
