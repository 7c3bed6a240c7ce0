package com.renrivel.renrivel.screens.common;

/**
 * A screen's view, which the presenter attaches itself to when it is made.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
