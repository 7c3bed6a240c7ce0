package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * REST body that names one robot by its id under "id", as UnclaimBoxForm does for a box.
 */
public final class RobotIdForm {
    @SerializedName("robot_id")
    private final String id;

    public RobotIdForm(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }
}
