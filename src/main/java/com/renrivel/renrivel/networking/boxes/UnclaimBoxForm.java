package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body that gives a box back: its id under "id".
 */
public final class UnclaimBoxForm {
    @SerializedName("id")
    private final String id;

    public UnclaimBoxForm(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
