/*
 * Response holding the list of sanity check messages under "checks". The field is final, and the
 * no-argument constructor leaves it null before Gson sets it. getChecks therefore returns null
 * when the key is missing. Equality and hash follow the list alone.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SanityCheckRet {
    @SerializedName("checks")
    private final List<SanityCheckMessageSchema> checks;

    public SanityCheckRet(List<SanityCheckMessageSchema> checks) {
        this.checks = checks;
    }

    public final List<SanityCheckMessageSchema> getChecks() {
        return this.checks;
    }

    // A set bit 1 in mask leaves checks null.
    public SanityCheckRet(List checks, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : checks);
    }

    public SanityCheckRet() {
        // Mask 1 discards the argument, so checks starts null.
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SanityCheckRet) {
                SanityCheckRet otherRet = (SanityCheckRet)other;
                if (Intrinsics.areEqual(this.checks, otherRet.checks)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List checks = this.checks;
        // A null list hashes to 0 and any other list to its own hash, consistent with the
        // null-safe equals.
        return checks == null ? 0 : checks.hashCode();
    }

    public String toString() {
        return "SanityCheckRet(checks=" + this.checks + ")";
    }
}
