/*
 * Extension for any Fragment that returns the app-wide AppComponent from the AppContext
 * singleton's module app; the fragment is null-checked but not otherwise used.
 */
package com.renrivel.joystick.di;

import androidx.fragment.app.Fragment;

import com.renrivel.joystick.app.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentComponentKt {
    public static final AppComponent getAppComponent(Fragment $this$appComponent) {
        Intrinsics.checkNotNullParameter($this$appComponent, "<this>");
        AppContext appContext = AppContext.INSTANCE;
        return appContext.getModuleApp().getComponent();
    }
}
