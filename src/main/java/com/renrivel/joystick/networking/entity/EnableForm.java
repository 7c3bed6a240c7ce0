/*
 * Request body with a single boolean, sent under the JSON key "on".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

public final class EnableForm {
    /**
     * The Java field is called enabled, but both the JSON key and the toString label use "on".
     */
    @SerializedName("on")
    private final boolean enabled;

    public EnableForm(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EnableForm)) {
            return false;
        } else {
            EnableForm other = (EnableForm)o;
            return this.enabled == other.enabled;
        }
    }

    public int hashCode() {
        // Maps true to 1 and false to 0, matching equals on the single flag.
        return this.enabled ? 1 : 0;
    }

    public String toString() {
        return "EnableForm(on=" + this.enabled + ")";
    }
}
