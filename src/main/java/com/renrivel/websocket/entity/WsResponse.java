/*
 * Gson-mapped websocket reply: the id matches it to its request, and it carries either a typed
 * result under ret or an error under err.
 */
package com.renrivel.websocket.entity;

import com.renrivel.websocket.entity.response.WsResponseError;

import com.google.gson.annotations.SerializedName;

public final class WsResponse<T> {
    @SerializedName("id")
    private String id;

    @SerializedName("act")
    private String action;

    @SerializedName("ret")
    private T result;

    @SerializedName("err")
    private WsResponseError error;

    public final String getId() {
        return this.id;
    }

    public final String getAction() {
        return this.action;
    }

    public final T getResult() {
        return this.result;
    }

    public final WsResponseError getError() {
        return this.error;
    }
}
