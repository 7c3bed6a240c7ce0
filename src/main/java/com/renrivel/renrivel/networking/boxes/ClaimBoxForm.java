/*
 * Immutable Gson request body that pairs a box id with a signature; both are required, and
 * equality and hashing cover both strings.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ClaimBoxForm {
    @SerializedName("id")
    private final String id;
    @SerializedName("signature")
    private final String signature;
    public ClaimBoxForm(final String id_, final String signature_) {
        super();
        // The null checks report the JSON names "id" and "signature" rather than the parameter
        // names with trailing underscores.
        Intrinsics.checkNotNullParameter(id_, "id");
        Intrinsics.checkNotNullParameter(signature_, "signature");
        this.id = id_;
        this.signature = signature_;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ClaimBoxForm)) {
            return false;
        }
        final ClaimBoxForm claimBoxForm = (ClaimBoxForm)object;
        if (!Intrinsics.areEqual(this.id, claimBoxForm.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature, claimBoxForm.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null from construction; for id "a" (97) and signature "b" (98) the
        // hash is 97*31+98 = 3105.
        return this.id.hashCode() * 31 + this.signature.hashCode();
    }

    @Override
    public String toString() {
        return "ClaimBoxForm(id=" + this.id + ", signature=" + this.signature + ')';
    }
}
