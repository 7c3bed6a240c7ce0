/*
 * Gson-mapped response with an id, a version and an "agents" list; only the list has a getter.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class BoxAgents {
    @SerializedName("id")
    private String id;
    @SerializedName("version")
    private Integer version;
    @SerializedName("agents")
    private List<Agents> agents;

    public final List<Agents> getAgents() {
        return this.agents;
    }
}
