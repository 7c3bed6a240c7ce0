/*
 * Holds one case-type entry of the statistics JSON, with Gson binding the keys type, label and
 * count to its fields; CaseTypesResult carries a list of these. Any field may be null, and the
 * no-argument constructor leaves all three null, so a missing key stays null. Equality, hash and
 * text form all cover the three fields.
 */
package com.renrivel.renrivel.networking.stats;

import com.google.gson.annotations.SerializedName;

public final class CaseType {

    @SerializedName("type")
    private final String type;
    @SerializedName("label")
    private final String label;
    @SerializedName("count")
    private final Integer count;

    public CaseType(String type, String label, Integer count) {
        this.type = type;
        this.label = label;
        this.count = count;
    }

    public final Integer getCount() {
        return count;
    }

    public final String getLabel() {
        return label;
    }

    public final String getType() {
        return type;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces that argument with null
    public CaseType(String type, String label, Integer count, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 clears type, bit 2 clears label and bit 4 clears count; a mask of 7 (binary 111)
        // clears all three, which is what the no-argument constructor passes.
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? null : count);
    }

    public CaseType() {
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaseType)) {
            return false;
        }
        CaseType other = (CaseType) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(count, other.count)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Fields fold in order: the running value is multiplied by 31, then the next hash is
        // added, with null counting as 0. For type null, label null and count 5 this gives
        // ((0*31)+0)*31+5 = 5.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        String label = this.label;
        int result1 = (result + (label == null ? 0 : label.hashCode())) * 31;
        Integer count = this.count;
        return result1 + (count != null ? count.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CaseTypeSchema(type=" + type + ", label=" + label + ", count=" + count + ")";
    }

}
