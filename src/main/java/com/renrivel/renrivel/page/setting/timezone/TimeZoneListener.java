/*
 * Actions the time zone screen reports to its presenter: the done button, and a tap on a row that
 * is currently selected or unselected.
 */
package com.renrivel.renrivel.page.setting.timezone;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BasePresenter;

public interface TimeZoneListener extends BasePresenter {
    void onDoneClicked();

    void onTimezoneSelected(LabelItem timezone);

    void onTimezoneDeselected(LabelItem timezone);
}
