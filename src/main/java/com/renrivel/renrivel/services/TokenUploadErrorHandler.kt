/*
 * Logs a failed token upload at info level with its throwable.
 */
package com.renrivel.renrivel.services

import timber.log.Timber

internal object TokenUploadErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.i(error, "Refreshed FcmToken failed to upload.")
    }
}
