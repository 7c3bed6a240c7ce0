/*
 * Carries the fields sent to change one event: a required int event id plus an optional marked
 * flag and an optional annotation. The Companion factories build a form with exactly one of the
 * two optional fields set and the other left null, while the public constructor accepts any
 * combination. Every field is final, so a form cannot change after it is built.
 */
package com.renrivel.renrivel.networking.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventPatchForm {
    /**
     * Single shared instance through which callers reach the factories, as
     * EventPatchForm.Companion.ofMarked.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("eventId")
    private final int eventId;
    @SerializedName("marked")
    private final Boolean marked;
    @SerializedName("annotate")
    private final String annotate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Boxes the boolean and leaves annotate null.
         */
        public final EventPatchForm ofMarked(int eventId, boolean marked) {
            return new EventPatchForm(eventId, Boolean.valueOf(marked), null);
        }

        /**
         * checkNotNullParameter throws if annotate is null, so no form is built; marked stays
         * null.
         */
        public final EventPatchForm ofAnnotate(int eventId, String annotate) {
            Intrinsics.checkNotNullParameter(annotate, "annotate");
            return new EventPatchForm(eventId, null, annotate);
        }
    }

    public EventPatchForm(int eventId2, Boolean marked2, String annotate2) {
        this.eventId = eventId2;
        this.marked = marked2;
        this.annotate = annotate2;
    }

    public final String getAnnotate() {
        return this.annotate;
    }

    public final int getEventId() {
        return this.eventId;
    }

    public final Boolean getMarked() {
        return this.marked;
    }

    /**
     * The id is compared with == as a primitive int; marked and annotate are then compared
     * null-safely, and all three must match.
     */
    @Override
    public boolean equals(Object other) {
        boolean sameId;
        boolean sameMarked;
        if (this == other) {
            return true;
        }
        if (other instanceof EventPatchForm) {
            EventPatchForm form = (EventPatchForm) other;
            if (this.eventId == form.eventId) {
                sameId = true;
            } else {
                sameId = false;
            }
            if (sameId) {
                if (Intrinsics.areEqual(this.marked, form.marked)) {
                    sameMarked = true;
                } else {
                    sameMarked = false;
                }
                if (!sameMarked || !Intrinsics.areEqual(this.annotate, form.annotate)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The id adds its own value; ofMarked(7, true) gives (7 * 31 + 1231) * 31 + 0 = 44888, since
     * Boolean.TRUE hashes to 1231.
     */
    @Override
    public int hashCode() {
        int i2 = this.eventId * 31;
        Boolean bool = this.marked;
        int i3 = 0;
        int hashCode = (i2 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str = this.annotate;
        if (str != null) {
            i3 = str.hashCode();
        }
        return hashCode + i3;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventPatchForm(eventId=");
        sb.append(this.eventId);
        sb.append(", marked=");
        sb.append(this.marked);
        sb.append(", annotate=");
        sb.append(this.annotate);
        sb.append(')');
        return sb.toString();
    }
}
