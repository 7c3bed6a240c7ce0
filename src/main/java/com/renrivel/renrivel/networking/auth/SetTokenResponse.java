/*
 * Holds the registration id that Gson reads from a token response, with value equality on that
 * single nullable field.
 */
package com.renrivel.renrivel.networking.auth;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetTokenResponse {
    @SerializedName("registration_id") private String registrationId;

    public SetTokenResponse(String registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * Bit 1 of mask discards the given id and uses null, and marker is unused. The no-argument
     * constructor passes mask 1, so it starts with a null id for Gson to overwrite.
     */
    public SetTokenResponse(String registrationId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : registrationId);
    }

    public SetTokenResponse() {
        this(null, 1, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetTokenResponse)) {
            return false;
        }
        SetTokenResponse response = (SetTokenResponse) other;
        if (!Intrinsics.areEqual(registrationId, response.registrationId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals, since areEqual treats two null ids as
        // equal.
        return registrationId == null ? 0 : registrationId.hashCode();
    }

    @Override
    public String toString() {
        return "SetTokenResponse(registrationId=" + registrationId + ")";
    }
}
