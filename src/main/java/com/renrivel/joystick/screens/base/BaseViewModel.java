/*
 * Base ViewModel that collects Rx subscriptions and pending requests so they can be torn down
 * together. When the ViewModel is cleared, all disposables are disposed and each tracked request
 * has its success and error callbacks set to null, so replies that arrive later no longer reach
 * this ViewModel.
 */
package com.renrivel.joystick.screens.base;

import androidx.lifecycle.ViewModel;

import com.renrivel.websocket.entity.PendingRequest;

import java.util.HashSet;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base class for [ViewModel]s, providing disposables management and some other basic features
 */
public class BaseViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled by subclasses through getConnections; since it is a HashSet, adding the same request
     * twice keeps a single entry.
     */
    private final HashSet<PendingRequest> connections = new HashSet<>();

    @Override
    protected void onCleared() {
        disposables.dispose();
        for (PendingRequest request : connections) {
            request.setOnError(null);
            request.setOnSuccess(null);
        }
    }

    protected final CompositeDisposable getDisposables() {
        return disposables;
    }

    protected final HashSet<PendingRequest> getConnections() {
        return connections;
    }
}
