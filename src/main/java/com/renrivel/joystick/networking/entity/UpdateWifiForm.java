/*
 * Request body with a network name and password, sent as "ssid" and "password"; both are required.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateWifiForm {
    @SerializedName("ssid")
    private final String ssid;
    @SerializedName("password")
    private final String password;

    public UpdateWifiForm(String ssid, String password) {
        // Both values are checked for null here, so hashCode can call their hash methods without
        // guards.
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        this.ssid = ssid;
        this.password = password;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateWifiForm)) {
            return false;
        } else {
            UpdateWifiForm other = (UpdateWifiForm)o;
            if (!Intrinsics.areEqual(this.ssid, other.ssid)) {
                return false;
            } else {
                // Equal only when both the ssid and the password match.
                return Intrinsics.areEqual(this.password, other.password);
            }
        }
    }

    public int hashCode() {
        // Hash is ssid*31 + password.
        return this.ssid.hashCode() * 31 + this.password.hashCode();
    }

    public String toString() {
        return "UpdateWifiForm(ssid=" + this.ssid + ", password=" + this.password + ")";
    }
}
