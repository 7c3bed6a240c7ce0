/*
 * Lets the presenter drive the screen. It fills the four date and time fields, shows a message
 * dialog, and returns the formatted from and to strings when the user is done.
 */
package com.renrivel.renrivel.page.event.time;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.screens.common.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TimeView extends BaseView<TimePresenter> {

    void setFromDate(int year, int month, int dayOfMonth);

    void finishWithResult(String from_date, String to_date);

    void setToTime(int hour, int minute);

    void setToDate(int year, int month, int dayOfMonth);

    void setFromTime(int hour, int minute);

    void showInfoDialog(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onClick);
}
