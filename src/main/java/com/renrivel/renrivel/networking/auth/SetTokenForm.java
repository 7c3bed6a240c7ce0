/*
 * Holds the body Gson serializes when registering a push-message token: a registration id, a
 * message type and an active flag. Equality compares all three fields.
 */
package com.renrivel.renrivel.networking.auth;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetTokenForm  {

    @SerializedName("registration_id") private final String registrationId;

    @SerializedName("cloud_message_type") private final String cloudMessageType;

    @SerializedName("active") private final boolean active;

    public SetTokenForm(String registrationId, String type, boolean active) {
        this.registrationId = registrationId;
        this.cloudMessageType = type;
        this.active = active;
    }

    /**
     * The mask picks defaults: bit 2 replaces type with "FCM" and bit 4 forces active to true,
     * while registrationId is always taken as given and marker is unused. For example, mask 6
     * yields type "FCM" and active true whatever was passed.
     */
    public SetTokenForm(String registrationId, String type, boolean active, int mask,
            DefaultConstructorMarker marker) {
        this(registrationId, (mask & 2) != 0 ? "FCM" : type, (mask & 4) != 0 ? true : active);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetTokenForm)) {
            return false;
        }
        SetTokenForm form = (SetTokenForm) other;
        if (!Intrinsics.areEqual(registrationId, form.registrationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(cloudMessageType, form.cloudMessageType)) {
            return false;
        }
        return active == form.active;
    }

    @Override
    public int hashCode() {
        // Both strings must be non-null here or hashCode throws NullPointerException, whereas
        // equals tolerates null through areEqual; active true adds 1 to the combined string
        // hashes.
        int result = (registrationId.hashCode() * 31 + cloudMessageType.hashCode()) * 31;
        return result + (active ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SetTokenForm(registrationId=" + registrationId + ", type=" + cloudMessageType + ", active=" + active
                + ")";
    }
}
