package com.renrivel.renrivel.screens.common;

/**
 * A screen's presenter. Its view (BasePresenterFragment) binds it while the screen is resumed and
 * unbinds it on pause, so onStart runs the first load each time the screen comes back and
 * onDestroy drops what is still running.
 */
public interface BasePresenter {

    default void onStart() {
    }

    default void onDestroy() {
    }

    default void bind() {
        onStart();
    }

    default void unBind() {
        onDestroy();
    }
}
