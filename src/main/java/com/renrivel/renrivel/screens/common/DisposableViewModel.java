/*
 * Ties two kinds of cleanup to the ViewModel's lifetime: Rx subscriptions added through
 * getDisposables() and pending websocket requests tracked in getSubscriptions(). Subclasses
 * register work in these containers, and onCleared releases it when the ViewModel is discarded.
 */
package com.renrivel.renrivel.screens.common;

import androidx.lifecycle.ViewModel;

import com.renrivel.websocket.entity.PendingRequest;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;

public class DisposableViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final HashSet<PendingRequest> subscriptions = new HashSet<>();

    protected final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    protected final HashSet<PendingRequest> getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    protected void onCleared() {
        // clear() disposes every added Disposable but leaves the container usable.
        this.disposables.clear();
        // Nulls both callbacks on each tracked request so the requests stop holding references to
        // them.
        for (PendingRequest pendingRequest: this.subscriptions) {
            pendingRequest.setOnError(null);
            pendingRequest.setOnSuccess(null);
        }
    }
}
