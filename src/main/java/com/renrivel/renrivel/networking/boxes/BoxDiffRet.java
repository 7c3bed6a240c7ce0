/*
 * Gson-mapped reply to a box diff that pairs a list of BoxSchema records under "updates" with a
 * list of strings under "deletes". Either list may be null, and equals, hashCode and toString all
 * accept null as an ordinary value rather than failing.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoxDiffRet {
    @SerializedName("updates")
    private List<BoxSchema> updated;
    @SerializedName("deletes")
    private List<String> deleted;

    public BoxDiffRet(List<BoxSchema> updated, List<String> deleted) {
        this.updated = updated;
        this.deleted = deleted;
    }

    public final List<String> getDeleted() {
        return this.deleted;
    }
    public final List<BoxSchema> getUpdated() {
        return this.updated;
    }

    /**
     * Bit 1 of mask nulls updated and bit 2 nulls deleted; the marker argument only tells this
     * overload apart and is ignored.
     */
    public BoxDiffRet(List<BoxSchema> updated, List<String> deleted, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : updated, (mask & 2) != 0 ? null : deleted);
    }

    public BoxDiffRet() {
        // Mask 3 sets both bits, so the no-argument form starts with both lists null.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoxDiffRet)) {
            return false;
        }
        final BoxDiffRet boxDiffRet = (BoxDiffRet)object;
        if (!Intrinsics.areEqual(this.updated, boxDiffRet.updated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deleted, boxDiffRet.deleted)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final List<BoxSchema> updated = this.updated;
        int updatedHash;
        int deletedHash = 0;
        if (updated == null) {
            updatedHash = 0;
        }
        else {
            updatedHash = updated.hashCode();
        }
        // A null list contributes 0, so an instance with both lists null hashes to 0*31+0 = 0.
        final int result = updatedHash * 31;
        final List<String> deleted = this.deleted;
        if (deleted != null) {
            deletedHash = deleted.hashCode();
        }
        return result + deletedHash;
    }

    @Override
    public String toString() {
        return "BoxDiffRet(updated=" + this.updated + ", deleted=" + this.deleted + ')';
    }
}
