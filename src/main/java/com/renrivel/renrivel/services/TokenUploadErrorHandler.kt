package com.renrivel.renrivel.services

import q.a.a

/**
 * Used as onError for the token upload in FcmService.onNewToken.
 */
internal object TokenUploadErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        a.f(error.cause, "Refreshed FcmToken failed to upload.")
    }
}
