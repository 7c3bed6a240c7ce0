/*
 * Supplies a fragment's argument bundle to a lazy navigation-args reader. invoke returns
 * getArguments() when it is non-null and otherwise throws an IllegalStateException naming the
 * fragment.
 */
package com.renrivel.renrivel.screens.box.edit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final /* synthetic */ Fragment $this_navArgs;

    public FragmentArgsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    /**
     * Called each time the args are resolved, and it reads the fragment's arguments at that moment
     * rather than at construction.
     */
    @Override
    public final Bundle invoke() {
        Bundle o1 = this.$this_navArgs.getArguments();
        if (o1 != null) {
            return o1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Fragment ");
        sb.append(this.$this_navArgs);
        sb.append(" has null arguments");
        throw new IllegalStateException(sb.toString());
    }
}
