package com.renrivel.websocket.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The "err" part of a websocket reply, also sent as the reason of a close started by the peer.
 */
public final class WsResponseError {
    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
