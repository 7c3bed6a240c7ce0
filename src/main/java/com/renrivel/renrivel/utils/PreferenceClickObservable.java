/*
 * Feeds preference clicks into an RxJava Observable: the constructor registers the click listener,
 * and subscribe stores the emitter that later clicks are pushed to.
 */
package com.renrivel.renrivel.utils;

import androidx.preference.Preference;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PreferenceClickObservable implements ObservableOnSubscribe<Preference> {

    private ObservableEmitter<Preference> emitter;

    public PreferenceClickObservable(Preference view) {

        Intrinsics.checkNotNullParameter(view, "view");

        final PreferenceClickObservable o = this;
        // This replaces any click listener already set on the preference.
        view.setOnPreferenceClickListener((p) -> onPreferenceClick(o, p));
    }

    private static boolean onPreferenceClick(PreferenceClickObservable observable, Preference param) {

        Intrinsics.checkNotNullParameter(observable, "this$0");
        Timber.i("Clicking...");

        Emitter<Preference> em = observable.emitter;

        // Clicks that arrive before any subscription find no emitter and are dropped.
        if (em != null) {
            em.onNext(param);
        }

        // Returning true tells the preference that the click was handled.
        return true;
    }

    @Override
    public void subscribe(ObservableEmitter<Preference> em) {
        Intrinsics.checkNotNullParameter(em, "emitter");
        // Only one emitter is kept; a later subscription replaces the earlier one.
        this.emitter = em;
    }
}
