/*
 * Immutable Gson request body holding a single non-null box id under "box_id"; equality, hashing
 * and toString all follow that id alone.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BoxSearchForm {
    @SerializedName("box_id")
    private final String boxId;

    public BoxSearchForm(String boxId) {
        // A null id fails here at construction, which is why hashCode can call boxId.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(boxId, "boxId");
        this.boxId = boxId;
    }
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoxSearchForm)) {
            return false;
        }
        final BoxSearchForm boxSearchForm = (BoxSearchForm)object;
        if (!Intrinsics.areEqual(this.boxId, boxSearchForm.boxId)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        return this.boxId.hashCode();
    }
    @Override
    public String toString() {
        return "BoxSearchForm(boxId=" + this.boxId + ')';
    }
}
