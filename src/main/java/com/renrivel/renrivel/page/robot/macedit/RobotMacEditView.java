/*
 * Operations a MAC edit presenter can perform on its form: fill the name, note and MAC fields,
 * list and select types, ask for confirmation, and end the screen either with the edited entry as
 * its result or with no result.
 */
package com.renrivel.renrivel.page.robot.macedit;

import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RobotMacEditView extends BaseView<RobotMacEditPresenter> {
    void closeScreen();

    void finishWithResult(RobotSchema.MacParams.DetectMac detectMac);

    void onConfirm(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onClick);

    void selectType(NameLabel nameLabel);

    void showDiscardDialog();

    void showMac(String macAddress);

    void showName(String name);

    void showNote(String note);

    void showTypes(List<NameLabel> list);
}
