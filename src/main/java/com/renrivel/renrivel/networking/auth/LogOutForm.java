package com.renrivel.renrivel.networking.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a logout: the push registration id of this device, under the key SetTokenForm sent it.
 */
public final class LogOutForm {
    @SerializedName("registration_id")
    private final String registrationId;

    public LogOutForm(String registrationId) {
        this.registrationId = registrationId;
    }
}
