/*
 * Receives the picker screen's user events: each chosen from or to date (months zero-based) or
 * time, and the done press.
 */
package com.renrivel.renrivel.page.event.time;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface TimePresenter extends BasePresenter {

    void onToDateSelected(int year, int month, int dayOfMonth);

    void onDoneClicked();

    void onToTimeSelected(int hour, int minute);

    void onFromDateSelected(int year, int month, int dayOfMonth);

    void onFromTimeSelected(int hour, int minute);
}
