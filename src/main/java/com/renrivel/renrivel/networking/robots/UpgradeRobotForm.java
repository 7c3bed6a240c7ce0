/*
 * Builds a request body with a single agent name sent under the JSON key name. The constructor
 * parameter and the toString label both say agentName, while the JSON key stays name.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeRobotForm {
    @SerializedName("name")
    private final String name;

    public UpgradeRobotForm(String agentName) {
        // A null name is rejected here, so hashCode can call name.hashCode without a guard.
        Intrinsics.checkNotNullParameter(agentName, "agentName");
        this.name = agentName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpgradeRobotForm)) return false;
        UpgradeRobotForm that = (UpgradeRobotForm) other;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "UpgradeRobotForm(agentName=" + this.name + ")";
    }
}
