/*
 * View contract that the version screen's presenter drives: it shows the agent list, an info
 * dialog whose callback receives the dialog fragment, and loading or refreshing states, each as a
 * separate call.
 */
package com.renrivel.renrivel.screens.box.version;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BoxVersionView extends BaseView<BoxVersionPresenter> {
  void showAgents(final List<Agents> agents);

  void showInfoDialog(
      final String title,
      final String message,
      final String action,
      final Function1<? super DialogFragment, Unit> callback);

  void showLoading(final boolean loading);

  void setRefreshing(final boolean refreshing);
}
