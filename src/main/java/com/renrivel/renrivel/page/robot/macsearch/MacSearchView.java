/*
 * View contract for the mac search screen: the presenter toggles the refresh spinner, pushes the
 * found macs, and asks for a confirm dialog whose callback receives that dialog.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.networking.robots.RobotSchema.MacParams.DetectMac;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MacSearchView extends BaseView<MacSearchPresenter> {


    public void setRefreshing(boolean refreshing);

    public void showMacs(List<DetectMac> macs);

    public void onConfirm(String title, String message, String positiveText, Function1<? super DialogFragment, Unit> callback);


}
