/*
 * Wraps the case-type statistics body: a total under the key total and a list of CaseType entries
 * under the key types, both nullable and filled by Gson. Only the list has a getter, so total is
 * reachable only through equals, hashCode and toString. StatsRepository.getCaseTypes emits this
 * after unwrapping the response.
 */
package com.renrivel.renrivel.networking.stats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CaseTypesResult {

    @SerializedName("total")
    private final Integer total;
    @SerializedName("types")
    private final List<CaseType> types;

    public CaseTypesResult(Integer total, List<CaseType> types) {
        this.total = total;
        this.types = types;
    }

    public final List<CaseType> getTypes() {
        return types;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces that argument with null
    public CaseTypesResult(Integer total, List<CaseType> types, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask bit 1 nulls total and bit 2 nulls types; the no-argument constructor passes 3, so
        // both start as null.
        this((mask & 1) != 0 ? null : total, (mask & 2) != 0 ? null : types);
    }

    public CaseTypesResult() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaseTypesResult)) {
            return false;
        }
        CaseTypesResult other = (CaseTypesResult) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(total, other.total)) {
            return false;
        }
        // List equality compares entries in order, so two results holding the same entries in a
        // different order are unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(types, other.types)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer total = this.total;
        int result = (total == null ? 0 : total.hashCode()) * 31;
        List<CaseType> types = this.types;
        return result + (types != null ? types.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CaseTypesResultSchema(total=" + total + ", types=" + types + ")";
    }

}
