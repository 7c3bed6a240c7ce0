/*
 * Callbacks the claim presenter drives: a refreshing flag around each request, one success
 * callback for each kind of claimed item, and an info dialog for errors. setPresenter, inherited
 * from BaseView, is called by the presenter's constructor.
 */
package com.renrivel.renrivel.screens.box.add;

import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.BaseView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface ScanToAddView extends BaseView<ScanToAddPresenter> {
  void onBoxClaimed(BoxSchema box);

  void onRobotClaimed(RobotSchema robot);

  void setRefreshing(boolean refreshing);

  void showInfoDialog(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onConfirm);
}
