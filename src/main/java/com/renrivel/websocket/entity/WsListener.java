/*
 * Callbacks for websocket lifecycle events: open, message, close and failure.
 */
package com.renrivel.websocket.entity;

public interface WsListener {
    void onClosed(int code, String reason, boolean remote);

    void onFailure(Throwable th);

    void onMessage(String message);

    void onOpen(WsResult wsResult);
}
