/*
 * Immutable request body listing box ids, each with a version, which Gson writes as
 * {"boxes":[{"id":..,"version":..}]}. The outer form and each BoxVersion are value objects whose
 * equals, hashCode and toString follow all their fields, so forms with the same content compare
 * equal. A null list or a null id is rejected at construction.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BoxDiffForm {
    @SerializedName("boxes")
    private final List<BoxVersion> boxes;

    public BoxDiffForm(final List<BoxVersion> boxes) {
        Intrinsics.checkNotNullParameter(boxes, "boxes");
        this.boxes = boxes;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoxDiffForm)) {
            return false;
        }
        final BoxDiffForm boxDiffForm = (BoxDiffForm)object;
        if (!Intrinsics.areEqual(this.boxes, boxDiffForm.boxes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null check is needed here because the constructor refuses a null list, so the result
        // is simply the list's own hash.
        return this.boxes.hashCode();
    }

    @Override
    public String toString() {
        return "BoxDiffForm(boxes=" + this.boxes + ')';
    }

    public static final class BoxVersion {
        @SerializedName("id")
        private final String id;
        @SerializedName("version")
        private final int version;

        public BoxVersion(final String id, final int version) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.version = version;
        }

        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof BoxVersion)) {
                return false;
            }
            final BoxVersion boxVersion = (BoxVersion)object;
            if (!Intrinsics.areEqual(this.id, boxVersion.id)) {
                return false;
            }
            if (this.version != boxVersion.version) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two fields as id hash times 31 plus version; for id "a" (hash 97) and
            // version 2 this gives 97*31+2 = 3009.
            return this.id.hashCode() * 31 + this.version;
        }

        @Override
        public String toString() {
            return "BoxVersion(id=" + this.id + ", version=" + this.version + ')';
        }
    }
}
