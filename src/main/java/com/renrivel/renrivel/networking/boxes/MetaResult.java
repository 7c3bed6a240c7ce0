/*
 * Gson-mapped holder for an "algos" array of foundation NameLabel entries, like AlgoList but with
 * value equality and a toString that labels the list by its JSON key.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.common.NameLabel;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final public class MetaResult {
    @SerializedName("algos")
    private List<NameLabel> algorithms;

    public MetaResult(List<NameLabel> algorithms) {
        this.algorithms = algorithms;
    }


    public final List<NameLabel> getAlgorithms() {
        return this.algorithms;
    }


    /**
     * Bit 1 of mask nulls the list; the no-argument constructor passes 1, so an instance made that
     * way starts with algorithms null.
     */
    public MetaResult(List algorithms, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : algorithms);
    }

    public MetaResult() {
        this(null, 1, null);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MetaResult)) {
            return false;
        }
        final MetaResult metaResult = (MetaResult)object;
        if (!Intrinsics.areEqual(this.algorithms, metaResult.algorithms)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the list's own hash, or 0 for a null list, so instances holding equal lists
        // share a hash, as equals requires.
        final List<NameLabel> algorithms = this.algorithms;
        int hashCode;
        if (algorithms == null) {
            hashCode = 0;
        }
        else {
            hashCode = algorithms.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "MetaResult(algos=" + this.algorithms + ')';
    }
}
