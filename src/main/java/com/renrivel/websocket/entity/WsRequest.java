package com.renrivel.websocket.entity;

import g.b.d.Gson;
import g.b.d.x.SerializedName;

import k.b0.c.Intrinsics;

/**
 * The id is not set by the constructor; it is assigned later through setId.
 */
public final class WsRequest<T> {
    @SerializedName("id")
    private String id;

    @SerializedName("act")
    private final String action;

    @SerializedName("arg")
    private final T arg;

    public WsRequest(String action, T arg) {
        Intrinsics.g(action, "action");
        this.action = action;
        this.arg = arg;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Yields Gson JSON with keys "id", "act" and "arg". Default Gson omits a null id.
     */
    public String toString() {
        String toJson = new Gson().r(this);
        Intrinsics.f(toJson, "Gson().toJson(this)");
        return toJson;
    }
}
