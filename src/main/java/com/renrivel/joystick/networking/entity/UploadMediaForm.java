/*
 * Request body describing a media item by id, name and type, sent as "id", "name" and "type"; all
 * three are required.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UploadMediaForm {
    @SerializedName("id")
    private final String mediaId;
    @SerializedName("name")
    private final String name;
    @SerializedName("type")
    private final String type;

    public UploadMediaForm(String id, String name, String type) {
        // All three arguments must be non-null, so the hash and equality code need no null
        // handling.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.mediaId = id;
        this.name = name;
        this.type = type;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UploadMediaForm)) {
            return false;
        } else {
            UploadMediaForm other = (UploadMediaForm)o;
            // Fields are compared in the order id, name, type, and the method stops at the first
            // mismatch.
            if (!Intrinsics.areEqual(this.mediaId, other.mediaId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.type, other.type);
            }
        }
    }

    public int hashCode() {
        // Polynomial hash over the fields, (id*31 + name)*31 + type, in the same order as equals.
        return (this.mediaId.hashCode() * 31 + this.name.hashCode()) * 31 + this.type.hashCode();
    }

    public String toString() {
        return "UploadMediaForm(id=" + this.mediaId + ", name=" + this.name + ", type=" + this.type + ")";
    }
}
