/*
 * Gson-mapped incoming websocket message carrying an action, a generic argument and an id under
 * the JSON keys act, arg and id.
 */
package com.renrivel.websocket.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Push<T> {
    @SerializedName("act")
    private String action;

    @SerializedName("arg")
    private T arg;

    @SerializedName("id")
    private String id;

    public final String getAction() {
        return this.action;
    }

    public final T getArg() {
        return this.arg;
    }

    public final String getId() {
        return this.id;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setArg(T arg) {
        this.arg = arg;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
