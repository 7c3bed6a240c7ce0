package com.renrivel.renrivel.utils;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FastClickGuard {
    
    public static final FastClickGuard instance = new FastClickGuard();
    /**
     * Static and shared by all callers. The first call compares against 0, so it never counts as
     * fast.
     */
    private static long lastClickTime = 0;
    
    
    private FastClickGuard() {}
    
    // A click less than a second after the previous one counts as fast.
    public final boolean isFastClick() {
        
        long currentTime = System.currentTimeMillis();
        boolean flag = currentTime - lastClickTime < 1000;
        // Updated on every call, fast or not, so taps 900 ms apart all count as fast.
        lastClickTime = currentTime;

        Timber.i(Intrinsics.stringPlus("isFastClick=", flag));

        return flag;
    }
}
