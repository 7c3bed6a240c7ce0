/*
 * Logs a successful token upload; the response's contents are ignored.
 */
package com.renrivel.renrivel.services

import com.renrivel.renrivel.networking.auth.SetTokenResponse
import timber.log.Timber

internal object TokenUploadSuccessHandler : (SetTokenResponse) -> Unit {
    override fun invoke(setTokenResponse: SetTokenResponse) {
        Timber.i("Refreshed FcmToken successfully uploaded.")
    }
}
