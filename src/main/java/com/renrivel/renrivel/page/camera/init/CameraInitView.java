/*
 * Contract between the presenter and the screen. The getters report the current form state, which
 * the presenter reads when saving. The setters and show methods seed defaults, display the rule
 * list, and report loading, errors and closing.
 */
package com.renrivel.renrivel.page.camera.init;

import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

public interface CameraInitView extends BaseView<CameraInitPresenter> {

  boolean isMotionEnabled();

  boolean isPushSelected();

  boolean isEmailSelected();

  String getUsername();

  List<Rule> getRules();

  double getSensitivity();


  void showLoading(boolean loading);

  void showCameraName(String snapshot);

  void showError(Throwable e);

  boolean isScheduleEnabled();

  void setMode(String mode);

  void setAlarmEnabled(boolean enabled);

  void setAudioEnabled(boolean enabled);

  void setRecordingEnabled(boolean enabled);

  void setDetectionEnabled(boolean enabled);

  void setThreshold(double threshold);

  void showRules(List<Rule> rules);

  void close();

}
