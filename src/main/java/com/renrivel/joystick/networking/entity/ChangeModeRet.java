/*
 * Holds one optional success flag read from the JSON key "success", with value equality, hashing
 * and a readable string form.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeModeRet {

    /**
     * Boxed rather than primitive, so the flag can be null as well as true or false; the
     * no-argument constructor leaves it null.
     */
    @SerializedName("success")
    private Boolean success;

    public ChangeModeRet(Boolean success) {
        this.success = success;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    // Default-argument constructor: a set bit in the mask selects the default value
    public ChangeModeRet(Boolean success, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask picks the default, so mask 1 stores null whatever success is passed,
        // and mask 0 keeps the argument.
        this((mask & 1) != 0 ? null : success);
    }

    /**
     * Passes mask 1, so an instance built this way starts with success set to null.
     */
    public ChangeModeRet() {
        this((Boolean)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ChangeModeRet)) {
            return false;
        } else {
            ChangeModeRet other = (ChangeModeRet)o;
            return Intrinsics.areEqual(this.success, other.success);
        }
    }

    public int hashCode() {
        Boolean value = this.success;
        int hash;
        // A null flag hashes to 0, so equal instances (both null) still agree on their hash.
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }

        return hash;
    }

    public String toString() {
        return "ChangeModeRet(success=" + this.success + ")";
    }
}
