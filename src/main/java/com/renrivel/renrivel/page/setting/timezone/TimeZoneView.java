/*
 * Calls a time zone presenter makes on its screen: replace the shown list, show a confirmation
 * dialog, finish with the chosen id as the result, or hand the id to sign-up instead.
 */
package com.renrivel.renrivel.page.setting.timezone;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TimeZoneView extends BaseView<TimeZoneListener> {
    /**
     * User hasn't signed up yet: opens sign-up with the chosen timezone.
     */
    void navigateToSignUp(String timezoneId);

    /**
     * Replaces the whole list, including the selected state each LabelItem carries.
     */
    void showTimezones(List<LabelItem> timezones);

    void onConfirm(String title, String message, String positiveText,
            Function1<? super DialogFragment, Unit> action);

    /**
     * Ends the screen with RESULT_OK. The fragment puts the id into the intent unchecked, so null
     * is passed through as is.
     */
    void returnResult(String timezoneId);
}
