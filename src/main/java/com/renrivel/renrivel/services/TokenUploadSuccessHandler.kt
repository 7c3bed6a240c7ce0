package com.renrivel.renrivel.services

import com.renrivel.renrivel.networking.auth.SetTokenResponse
import q.a.a

/**
 * Used as onNext for the token upload; the response content is ignored.
 */
internal object TokenUploadSuccessHandler : (SetTokenResponse) -> Unit {
    override fun invoke(setTokenResponse: SetTokenResponse) {
        a.e("Refreshed FcmToken successfully uploaded.")
    }
}
