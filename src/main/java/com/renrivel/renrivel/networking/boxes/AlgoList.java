/*
 * Gson-mapped holder for a response whose "algos" array is exposed as a list of NameLabel entries.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.common.NameLabel;
import java.util.List;

public final class AlgoList {
    @SerializedName("algos")
    private List<NameLabel> algorithms;

    public final List<NameLabel> getAlgorithms() {
        return this.algorithms;
    }

}
