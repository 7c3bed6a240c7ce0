/*
 * Turns preference and view clicks into RxJava streams and runs the callback for at most one click
 * per second. Each helper wraps its target in a click observable, whose constructor installs the
 * click listener. It then subscribes through throttleFirst, so the first click passes and any
 * other click within the following second is dropped. The returned subscription is not kept, which
 * is why CheckResult is suppressed.
 */
package com.renrivel.renrivel.utils;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.preference.Preference;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickThrottleKt {
    @SuppressLint("CheckResult")
    public static final void throttlePreferenceClick(Preference preference, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        
        PreferenceClickObservable p = new PreferenceClickObservable(preference);
        
        Observable.create(p).throttleFirst(1, TimeUnit.SECONDS).subscribe(t -> runPreferenceClick(onClick,  t));
    }
    
    /**
     * The clicked item is received but not used; only the callback runs.
     */
    static private void runPreferenceClick(Function0<Unit> onClick, Preference p) {
        
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        
        onClick.invoke();
    }
    
    @SuppressLint("CheckResult")
    public static final void throttleViewClick(View view, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Observable.create(new ViewClickObservable(view)).throttleFirst(1, TimeUnit.SECONDS).subscribe(t -> runViewClick(onClick,  t));
    }
    
    static private void runViewClick(Function0<Unit> onClick, View p) {
        
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        
        onClick.invoke();
    }
    
}
