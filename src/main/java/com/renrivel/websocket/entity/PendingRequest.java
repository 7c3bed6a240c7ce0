/*
 * Tracks one outgoing websocket request by its id, together with the callbacks to run on a
 * response or on an error. The id and request are fixed, while both callbacks are nullable and can
 * be replaced after construction.
 */
package com.renrivel.websocket.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PendingRequest {
    private final String id;
    private final WsRequest<?> form;

    private Function1<? super WsResponse<?>, Unit> onSuccess;

    private Function1<? super WsResult, Unit> onError;

    public PendingRequest(String id, WsRequest<?> form, Function1<? super WsResponse<?>, Unit> onSuccess, Function1<? super WsResult, Unit> onError) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(form, "form");
        this.id = id;
        this.form = form;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public final WsRequest<?> getForm() {
        return this.form;
    }

    public final String getId() {
        return this.id;
    }

    public final Function1<WsResult, Unit> getOnError() {
        // The cast only narrows the declared wildcard; a callback that accepts a supertype of
        // WsResult also accepts a WsResult.
        return (Function1<WsResult, Unit>) this.onError;
    }

    public final Function1<WsResponse<?>, Unit> getOnSuccess() {
        // The same narrowing applies here for WsResponse.
        return (Function1<WsResponse<?>, Unit>) this.onSuccess;
    }

    public final void setOnError(Function1<? super WsResult, Unit> function1) {
        this.onError = function1;
    }

    public final void setOnSuccess(Function1<? super WsResponse<?>, Unit> function1) {
        this.onSuccess = function1;
    }
}
