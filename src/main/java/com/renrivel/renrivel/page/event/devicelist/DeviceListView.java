/*
 * Operations the presenter calls on the device-list screen: show a list, turn the refresh spinner
 * on or off, show a message dialog, and end the screen with the selected items and the device
 * type.
 */
package com.renrivel.renrivel.page.event.devicelist;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DeviceListView extends BaseView<DeviceListPresenter> {
    void finishWithResult(ArrayList<LabelItem> selectedCameras, int cameraType);

    void showInfoDialog(String title, String message, String positiveMessage, Function1<? super DialogFragment, Unit> onConfirm);

    void setRefreshing(boolean refresh);

    void showDevices(List<LabelItem> cameras);
}
