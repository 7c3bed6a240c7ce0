/*
 * Holds one sanity check result read by Gson from the keys name, status and message, each a
 * nullable string. Getters return the raw values, and the bitmask and no-arg constructors leave
 * unspecified fields null. Equality and hashing cover all three fields with null-aware handling,
 * so two instances built without arguments compare equal and both hash to 0.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SanityCheckMessageSchema {
    @SerializedName("name")
    private final String name;
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private final String message;

    public SanityCheckMessageSchema(String name, String status, String message) {
        this.name = name;
        this.status = status;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Bits 1, 2 and 4 of i null out name, status and message respectively. For example, i=6 keeps
     * only the name.
     */
    public SanityCheckMessageSchema(String str, String str2, String str3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3);
    }

    public SanityCheckMessageSchema() {
        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SanityCheckMessageSchema)) {
            return false;
        }
        SanityCheckMessageSchema sanityCheckMessageSchema = (SanityCheckMessageSchema) other;
        if (!Intrinsics.areEqual(this.name, sanityCheckMessageSchema.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, sanityCheckMessageSchema.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, sanityCheckMessageSchema.message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.name;
        int i = 0;
        // A null field adds 0. With only name set to "a", the hash is 97*31*31 = 93217.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.status;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.message;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "SanityCheckMessageSchema(name=" + this.name + ", status=" + this.status + ", message=" + this.message + ")";
    }
}
