/*
 * Feeds view clicks into an RxJava Observable; the constructor sets the click listener, and
 * subscribe stores the emitter that clicks are sent to.
 */
package com.renrivel.renrivel.utils;

import android.view.View;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ViewClickObservable implements ObservableOnSubscribe<View> {
    
    private ObservableEmitter<View> emitter;
    
    public ViewClickObservable(View v) {
        
        Intrinsics.checkNotNullParameter(v, "view");
        
        final ViewClickObservable o = this;
        
        // setOnClickListener replaces any click listener already set on the view.
        v.setOnClickListener(p -> onViewClick(o, p));
    }
    
    private static void onViewClick(ViewClickObservable observable,
            View param) {
        
        Intrinsics.checkNotNullParameter(observable, "this$0");

        Timber.i("Clicking...");
        
        Emitter<View> em = observable.emitter;
        
        // Clicks that arrive before subscribe has run are dropped.
        if (em != null) { em.onNext(param); }
    }
    
    @Override
    public void subscribe(ObservableEmitter<View> em) {
        
        Intrinsics.checkNotNullParameter(em, "emitter");
        // A new subscription replaces the stored emitter, so only the latest subscriber receives
        // clicks.
        this.emitter = em;
    }
}
