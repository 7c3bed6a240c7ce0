/*
 * Callbacks the presenter drives: a message prompt used for errors, two separate progress states
 * for an upgrade and for the list refresh, and the agent list to display.
 */
package com.renrivel.renrivel.page.robot.version;

import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RobotVersionView extends BaseView<RobotVersionPresenter> {
    public abstract void onConfirm(String title, String message, String buttonText, Function1<? super androidx.fragment.app.DialogFragment, Unit> onClick);

    public abstract void showLoading(boolean show);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void showAgents(List<Agents> agents);
}
