package com.renrivel.renrivel.context

import com.renrivel.renrivel.screens.boarding.signin.AccountItem

/**
 * The servers the program can talk to: a label for the pickers, the REST base (no trailing slash;
 * paths such as "/auth/" are appended) and the websocket URL. LOCAL is the stand-in server of
 * stubs/server on this machine: REST on renrivel.local.host:renrivel.local.port (system
 * properties, default 127.0.0.1:8760), the websocket on the next port.
 */
enum class ServerEnvironment(val label: String, val restApiBase: String, val wsUrl: String) {
    PROD("Production", "https://api.renrivel.example", "wss://ws.renrivel.example/ws"),
    CHINA_PROD("Production (China)", "https://api.cn.renrivel.example", "wss://ws.cn.renrivel.example/ws"),
    DEV("Development", "https://api.dev.renrivel.example", "wss://ws.dev.renrivel.example/ws"),
    CHINA_DEV("Development (China)", "https://api.dev.cn.renrivel.example", "wss://ws.dev.cn.renrivel.example/ws"),
    STAGING("Staging", "https://api.staging.renrivel.example", "wss://ws.staging.renrivel.example/ws"),
    CHINA_TEST("Test (China)", "https://api.test.cn.renrivel.example", "wss://ws.test.cn.renrivel.example/ws"),
    CHINA_WANDA("Wanda", "https://api.wanda.renrivel.example", "wss://ws.wanda.renrivel.example/ws"),
    POLY("Poly", "https://api.poly.renrivel.example", "wss://ws.poly.renrivel.example/ws"),
    LOCAL(
        "Local stand-in",
        "http://" + LocalServer.HOST + ":" + LocalServer.PORT,
        "ws://" + LocalServer.HOST + ":" + (LocalServer.PORT + 1) + "/"
    )
}

/** Where LOCAL points: system properties renrivel.local.host and renrivel.local.port. */
private object LocalServer {
    val HOST: String = System.getProperty("renrivel.local.host", "127.0.0.1")
    val PORT: Int = System.getProperty("renrivel.local.port", "8760").toInt()
}

/**
 * Debug accounts offered by the sign-in screen's hidden account picker for this server. Only the
 * local stand-in has one: the demo user of stubs/server/seed.json.
 */
fun ServerEnvironment.getServerItems(): List<AccountItem> = when (this) {
    ServerEnvironment.LOCAL -> listOf(AccountItem("demo@example.com", "demo-pass"))
    else -> emptyList()
}
