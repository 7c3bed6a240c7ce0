/*
 * Presenter contract for the mac search screen, adding a pull-to-refresh entry point.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface MacSearchPresenter extends BasePresenter {
    public void onRefreshRequested();
}
