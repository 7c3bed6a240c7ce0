/*
 * Collects the camera settings the user enters in the view into a CameraSchema and saves it
 * through the repository. The schema is seeded from the validated camera and box id when both are
 * present. The first onStart fills the form with defaults. Rule edits come back through
 * handleActivityResult and are pushed to the view. saveCamera copies the form into the schema and
 * starts an asynchronous save; success closes the screen and failure shows the error. Destroying
 * the presenter drops any pending save.
 */
package com.renrivel.renrivel.page.camera.init;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.networking.cameras.CameraSchemaKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import timber.log.Timber;

public final class CameraInitPresenterImpl implements CameraInitPresenter {

  private final CameraRepository cameraRepository;

  private final CameraInitView view;

  private final CameraDevice camera;

  private final CompositeDisposable disposables;

  private final CameraSchema schema;

  private boolean firstRun;

  public CameraInitPresenterImpl(
      CameraRepository cameraRepository,
      CameraInitView view,
      CameraDevice camera,
      String boxId) {
    this.cameraRepository = cameraRepository;
    this.view = view;
    this.camera = camera;
    disposables = new CompositeDisposable();
    // If either the camera or the box id is null, the save starts from an empty schema instead.
    schema = camera != null && boxId != null
        ? CameraSchemaKt.createCameraSchema(CameraSchema.Companion, camera, boxId)
        : new CameraSchema();
    // firstRun ensures initView runs only on the first onStart, so later onStart calls keep
    // whatever the user has changed in the form.
    firstRun = true;

    view.setPresenter(this);

    Timber.i("CameraInit: username:" + schema.getUsername());
  }

  @Override
  public void onDestroy() {
    // clear() disposes any running save so its callbacks never reach a destroyed view. The
    // container can still accept new subscriptions afterwards.
    disposables.clear();
  }

  @Override
  public void onStart() {
    if (firstRun) {
      initView();
      firstRun = false;
    }
  }

  private String getMotionState() {
    return view.isMotionEnabled() ? "on" : "off";
  }

  /**
   * The set is joined with commas, so the order follows HashSet iteration, not selection order.
   * With both selected the result is "email,push" or "push,email"; with neither selected it is an
   * empty string.
   */
  private String getNotificationChannels() {
    HashSet<String> channels = new HashSet<>();
    if (view.isEmailSelected()) {
      channels.add("email");
    }
    if (view.isPushSelected()) {
      channels.add("push");
    }
    return TextUtils.join(",", channels);
  }

  private CameraSchema.DetectParams getDetectParams() {
    CameraSchema.DetectParams params = new CameraSchema.DetectParams();
    params.setThreshold(view.getSensitivity());
    return params;
  }

  /**
   * Overwrites every form-backed field on each save. The name is taken from getUsername(), and the
   * upload flag comes from the schedule toggle. The rules are copied, so later changes to the
   * view's list do not touch the schema.
   */
  private void fillSchema() {
    schema.setName(view.getUsername());
    schema.setNotifies(getNotificationChannels());
    schema.setUploadVideoEnabled(view.isScheduleEnabled());

    schema.setMode(getMotionState());
    schema.setDetectParams(getDetectParams());
    schema.setRules(new ArrayList<>(view.getRules()));
  }

  private void initView() {
    CameraDevice camera = this.camera;
    view.showCameraName(camera == null ? null : camera.getSnapshot());
    view.setMode("Default");
    view.setAlarmEnabled(true);
    view.setAudioEnabled(false);
    view.setRecordingEnabled(false);
    view.setDetectionEnabled(true);
    // Default sensitivity, 30 on the slider; getSensitivity() reads it back as the DetectParams
    // threshold 0.7.
    view.setThreshold(0.3);
    // The rule list starts empty. handleActivityResult then builds on whatever list the view
    // holds.
    view.showRules(new ArrayList<>());
  }

  @Override
  public void saveCamera() {
    fillSchema();
    saveCameraToRepository();
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK are ignored, leaving the rules unchanged.
    if (resultCode == Activity.RESULT_OK) {
      Rule rule = data == null ? null : (Rule) data.getParcelableExtra("KEY_RULE_PARCELABLE");
      Timber.e("Receive menu_delete_item");
      // The list is edited as a copy and then handed back through showRules. For example,
      // requestCode 3 replaces index 2 when a rule is returned and removes index 2 when none is. A
      // non-zero code must lie between 1 and the list size, or set and remove throw.
      List<Rule> rules = new ArrayList<>(view.getRules());
      // 0 adds a returned rule. Any other code is one more than the index of an existing rule,
      // which is replaced when a rule is returned and removed when none is.
      if (requestCode == 0) {
        if (rule != null) {
          rules.add(rule);
        }
      } else if (rule != null) {
        rules.set(requestCode - 1, rule);
      } else {
        rules.remove(requestCode - 1);
      }
      view.showRules(rules);
    }
  }

  private void saveCameraToRepository() {
    // The loading indicator goes on before subscribing; the error handler and the item handler
    // each switch it off.
    view.showLoading(true);
    // The save runs on the io scheduler and its results are delivered on the main thread, so every
    // view call below happens on the UI thread.
    Flowable<CameraSchema> saveRequest = cameraRepository.saveCamera(schema)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    // Nothing happens on completion alone. The item handler closes the screen once a saved schema
    // arrives. The subscription goes into disposables so onDestroy can cancel it.
    disposables.add(SubscribersKt.subscribeBy(saveRequest, error -> {
      view.showLoading(false);
      view.showError((Throwable) error);
      return kotlin.Unit.INSTANCE;
    }, () -> kotlin.Unit.INSTANCE, savedSchema -> {
      view.showLoading(false);
      view.close();
      return kotlin.Unit.INSTANCE;
    }));
  }
}
