/*
 * Holds the id returned for a media item in a response, bound by Gson to "id". It starts null
 * through the no-argument constructor and is read with getId. Two instances are equal when their
 * ids match, with null counted as a value.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaRet {
    @SerializedName("id")
    private String id;

    public MediaRet(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    // A set bit 1 in mask leaves id null.
    public MediaRet(String id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id);
    }

    public MediaRet() {
        // Mask 1 makes the delegated constructor discard the argument, so id stays null until
        // parsing sets it.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaRet) {
                MediaRet otherRet = (MediaRet)other;
                if (Intrinsics.areEqual(this.id, otherRet.id)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String id = this.id;
        // A null id hashes to 0 and any other id to the string hash, so equal objects hash alike.
        return id == null ? 0 : id.hashCode();
    }

    public String toString() {
        return "MediaRet(id=" + this.id + ")";
    }
}
