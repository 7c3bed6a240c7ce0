package com.renrivel.renrivel.context

/**
 * Build flavors of the program; value is the flavor name that BuildConfig.FLAVOR ("prod" in this
 * build) is compared with.
 */
enum class Region(val value: String) {
    CN("cn"),
    QA("qa")
}
