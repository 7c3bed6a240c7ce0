/*
 * Events the MAC edit form reports to its presenter: edits to each field, a type choice, the done
 * button, delete confirmation and back navigation, with the new value passed where there is one.
 */
package com.renrivel.renrivel.page.robot.macedit;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.screens.common.BasePresenter;

public interface RobotMacEditPresenter extends BasePresenter {
    void onBackPressed();

    void onDeleteConfirmed();

    void onFabClicked();

    void onMacChanged(String macAddress);

    void onNameChanged(String name);

    void onNoteChanged(String note);

    void onTypeSelected(NameLabel nameLabel);
}
