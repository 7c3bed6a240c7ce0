/*
 * Screen-side callbacks the presenter drives: refill the two lists, start the picker for one type,
 * or end the screen with the chosen strings and their type.
 */
package com.renrivel.renrivel.page.event.device;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface DeviceView extends BaseView<DevicePresenter> {
    void finishWithSelection(List<String> list, int type);

    void openDeviceList(int type, ArrayList<String> ids);

    void showCameras(List<LabelItem> list);

    void showRobots(List<LabelItem> list);
}
