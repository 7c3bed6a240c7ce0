package com.renrivel.websocket.entity;

import com.renrivel.websocket.entity.response.WsResponseError;

import g.b.d.x.SerializedName;

/**
 * Counterpart of WsRequest: the result arrives under "ret" and the error under "err".
 */
public final class WsResponse<T> {
    @SerializedName("id")
    private String id;

    @SerializedName("act")
    private String action;

    @SerializedName("ret")
    private T result;

    @SerializedName("err")
    private WsResponseError error;

    public final T getResult() {
        return this.result;
    }
}
