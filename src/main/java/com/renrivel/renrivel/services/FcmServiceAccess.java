package com.renrivel.renrivel.services;

import com.renrivel.renrivel.api.ApiClient;

/**
 * Sets {@link FcmService#httpDataSource} from outside the service.
 */
public final class FcmServiceAccess {

    /**
     * Overwrites whatever client the service held with the given one.
     */
    public static void assignFcmValue(FcmService fcm, ApiClient ac) {
        fcm.httpDataSource = ac;
    }
}
