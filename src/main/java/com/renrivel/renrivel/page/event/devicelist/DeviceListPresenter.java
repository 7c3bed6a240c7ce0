/*
 * Actions the device-list view sends to its presenter: loading, changing the selection of one
 * device or of all devices, and finishing with the selection.
 */
package com.renrivel.renrivel.page.event.devicelist;

import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BasePresenter;

public interface DeviceListPresenter extends BasePresenter {
    void deselectDevice(LabelItem device);

    void loadDevices(boolean refresh);

    void onDone();

    void reset();

    void selectAll();

    void selectDevice(LabelItem device);
}
