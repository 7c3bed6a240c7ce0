/*
 * Response with a nullable Boolean under "success". The no-argument constructor leaves it null, so
 * getSuccess can return true, false or null, and null has to be handled apart from false.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessRet {
    @SerializedName("success")
    private Boolean success;

    public SuccessRet(Boolean success) {
        this.success = success;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    // A set bit 1 in mask leaves success null.
    public SuccessRet(Boolean success, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : success);
    }

    public SuccessRet() {
        // Mask 1 makes the delegated constructor discard the argument, so success starts null.
        this((Boolean) null, 1, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SuccessRet) {
                SuccessRet otherRet = (SuccessRet)other;
                if (Intrinsics.areEqual(this.success, otherRet.success)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Boolean success = this.success;
        // Null hashes to 0; otherwise Boolean.hashCode gives 1231 for true and 1237 for false.
        return success == null ? 0 : success.hashCode();
    }

    public String toString() {
        return "SuccessRet(success=" + this.success + ")";
    }
}
