/*
 * Holds an optional Throwable and an arbitrary data object for reporting the outcome of a
 * websocket operation.
 */
package com.renrivel.websocket.entity;

public final class WsResult {
    private Throwable error;

    private Object data;

    public WsResult(int value) {
    }

    public final Throwable getError() {
        return this.error;
    }

    public final void setError(Throwable th) {
        this.error = th;
    }

    public final void setData(Object obj) {
        this.data = obj;
    }

    public final void setText(String text) {
    }

    public final void setReason(String reason) {
    }
}
