/*
 * Outgoing websocket request serialized by Gson as act, arg and id. Action and argument are fixed
 * at construction, while the id is assigned later through setId.
 */
package com.renrivel.websocket.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WsRequest<T> {
    @SerializedName("id")
    private String id;

    @SerializedName("act")
    private final String action;

    @SerializedName("arg")
    private final T arg;

    public WsRequest(String action, T arg) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.arg = arg;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public String toString() {
        // toString returns the JSON wire form, and Gson leaves out the id field while it is still
        // null.
        String toJson = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(toJson, "Gson().toJson(this)");
        return toJson;
    }
}
