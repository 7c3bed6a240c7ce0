/*
 * Contract the search fragment fulfils for its presenter: show the found cameras, or show an info
 * dialog whose optional listener receives a DialogFragment.
 */
package com.renrivel.renrivel.page.camera.search;

import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DeviceSearchView extends BaseView<DeviceSearchPresenter> {
  void showInfoDialog(String title, String message, String cameraId, Function1<? super androidx.fragment.app.DialogFragment, Unit> listener);
  void showDevices(List<CameraInfo> devices);
}
