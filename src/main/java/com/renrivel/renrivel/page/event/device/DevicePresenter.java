/*
 * Actions the device screen's fragment sends to its presenter; type arguments use 0 for cameras
 * and 1 for robots.
 */
package com.renrivel.renrivel.page.event.device;

import android.content.Intent;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BasePresenter;

public interface DevicePresenter extends BasePresenter {
    void confirmSelection();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void openDeviceList(int type);

    void removeDevice(LabelItem labelItem, int index, int type);
}
