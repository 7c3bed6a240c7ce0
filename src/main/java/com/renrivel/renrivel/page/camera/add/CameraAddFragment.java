package com.renrivel.renrivel.page.camera.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.d;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.page.camera.search.DeviceSearchedActivity;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import k.b0.b.l_2;
import k.v;

/**
 * Search shows a waiting dialog and sends found devices to DeviceSearchedActivity; validate opens
 * DeviceValidateActivity. Both carry boxId.
 */
public final class CameraAddFragment extends
    BasePresenterFragment<CameraAddView> implements CameraAddSearchView {

  private String boxId;
  private SearchingDialogFragment searchingDialog;

  @Override
  public void p2(Bundle savedState) {
    super.p2(savedState);

    // Stays null when no arguments were set; it is then sent on as a null extra.
    boxId = o1() != null
        ? o1().getString("KEY_BOX_ID")
        : null;
  }

  @Override
  public View t2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_camera_add, container, false);
  }

  @Override
  public void F2() {
    super.F2();
    // With the reference cleared, later presenter results skip the dialog calls.
    searchingDialog = null;
  }

  @Override
  public void O2(View view, Bundle savedInstanceState) {
    bindSearchButton();
    bindValidateButton();
  }

  private void bindSearchButton() {
    ((TextView) S1()
        .findViewById(ResourceIds.searchButton))
        .setOnClickListener(view -> {
          // The dialog is set before the presenter is told, so a result that arrives at once still
          // finds searchingDialog.
          showSearchingDialog();
          CameraAddView presenter = getPresenter();
          // With no presenter attached, the dialog shows but no search starts.
          if (presenter != null) {
            presenter.onStartSearch();
          }
        });
  }

  private void showSearchingDialog() {
    // Each search replaces the reference; an earlier dialog is no longer reachable from here.
    searchingDialog = new SearchingDialogFragment();
    if (searchingDialog != null) {
      searchingDialog.setCancelCallback(new l_2<d, v>() {
        @Override
        public v h(d dialog) {
          dismissAndNotify(dialog);
          return v.a;
        }

        // R3 runs on the dialog before the presenter hears of the cancel.
        private void dismissAndNotify(d dialog) {
          dialog.R3();

          CameraAddView presenter = getPresenter();
          if (presenter != null) {
            presenter.onSearchCanceled();
          }
        }
      });
    }

    if (searchingDialog != null) {
      searchingDialog.e4(p1(), "DIALOG_TAG_SEARCH");
    }
  }


  private void bindValidateButton() {
    ((TextView) S1()
        .findViewById(ResourceIds.validateButton))
        .setOnClickListener(view -> openValidateScreen());
  }

  private void openValidateScreen() {
    // boxId may be null; the extra is put either way.
    J3(new Intent(j1(), DeviceValidateActivity.class)
        .putExtra("KEY_BOX_ID", boxId)
    );
  }

  @Override
  public void showSearchedDevices(List<CameraInfo> devices) {
    // Null when no search was started here or after F2; the result is still forwarded.
    if (searchingDialog != null) {
      searchingDialog.R3();
    }

    // Throws ClassCastException unless the presenter delivers an ArrayList.
    J3(new Intent(j1(), DeviceSearchedActivity.class)
        .putParcelableArrayListExtra("KEY_CAMERA_SEARCHED_LIST", (ArrayList<CameraInfo>) devices)
        .putExtra("KEY_BOX_ID", boxId)
    );
  }

  @Override
  public void showSearchError(Throwable throwable) {
    if (searchingDialog != null) {
      searchingDialog.R3();
    }
    // R3 runs first in both cases; auth errors never reach the alert.
    if (handleAuthError(throwable)) return;

    // mask 13: only the message is passed, the other arguments keep their defaults
    BasePresenterFragment.showAlertDialog(this, null, throwable.getMessage(), null, null, 13, null);
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * The value is stored as KEY_BOX_ID, the key p2 reads back.
     */
    public CameraAddFragment newInstance(String cameraId) {
      CameraAddFragment fragment = new CameraAddFragment();

      Bundle arguments = new Bundle();
      arguments.putString("KEY_BOX_ID", cameraId);
      fragment.y3(arguments);

      return fragment;
    }
  }

  public static final CameraAddFragment.Factory FACTORY = new CameraAddFragment.Factory();
}
