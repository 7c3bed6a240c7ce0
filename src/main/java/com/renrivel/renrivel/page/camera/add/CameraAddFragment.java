/*
 * Shows the camera-add screen with a search and a validate button, and relays search results from
 * the presenter. A search click opens a SearchingDialogFragment and calls onStartSearch;
 * cancelling the dialog dismisses it and calls onSearchCanceled. The dialog is kept in
 * searchingDialog so that showSearchedDevices and showSearchError can dismiss it, and onStop
 * clears that reference. The box id, read from the arguments in onCreate, is passed on as
 * KEY_BOX_ID to the validate screen and the search-result screen.
 */
package com.renrivel.renrivel.page.camera.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.page.camera.search.DeviceSearchedActivity;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CameraAddFragment extends
    BasePresenterFragment<CameraAddView> implements CameraAddSearchView {

  /**
   * Null when the fragment has no arguments; the screens started from here then receive a null
   * KEY_BOX_ID extra.
   */
  private String boxId;
  private SearchingDialogFragment searchingDialog;

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    boxId = getArguments() != null
        ? getArguments().getString("KEY_BOX_ID")
        : null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_camera_add, container, false);
  }

  @Override
  public void onStop() {
    super.onStop();
    // After this, a result that arrives later no longer dismisses the dialog shown before the
    // stop.
    searchingDialog = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Both binders call getView(), which only returns this view from here on, so they must not
    // move to an earlier callback.
    bindSearchButton();
    bindValidateButton();
  }

  private void bindSearchButton() {
    ((TextView) getView()
        .findViewById(ResourceIds.searchButton))
        .setOnClickListener(view -> {
          showSearchingDialog();
          // With no presenter attached, the dialog still appears but no search is started.
          CameraAddView presenter = getPresenter();
          if (presenter != null) {
            presenter.onStartSearch();
          }
        });
  }

  private void showSearchingDialog() {
    // Each click replaces the stored dialog, so results dismiss only the latest one.
    searchingDialog = new SearchingDialogFragment();
    if (searchingDialog != null) {
      searchingDialog.setCancelCallback(new Function1<DialogFragment, Unit>() {
        @Override
        public Unit invoke(DialogFragment dialog) {
          dismissAndNotify(dialog);
          return Unit.INSTANCE;
        }

        // The dialog is dismissed before the presenter hears of the cancel.
        private void dismissAndNotify(DialogFragment dialog) {
          dialog.dismiss();

          CameraAddView presenter = getPresenter();
          if (presenter != null) {
            presenter.onSearchCanceled();
          }
        }
      });
    }

    if (searchingDialog != null) {
      searchingDialog.show(getParentFragmentManager(), "DIALOG_TAG_SEARCH");
    }
  }


  private void bindValidateButton() {
    ((TextView) getView()
        .findViewById(ResourceIds.validateButton))
        .setOnClickListener(view -> openValidateScreen());
  }

  private void openValidateScreen() {
    startActivity(new Intent(getActivity(), DeviceValidateActivity.class)
        .putExtra("KEY_BOX_ID", boxId)
    );
  }

  @Override
  public void showSearchedDevices(List<CameraInfo> devices) {
    // Null when no search was started here or after onStop; the result is still forwarded.
    if (searchingDialog != null) {
      searchingDialog.dismiss();
    }

    // The cast needs the presenter to pass an ArrayList; any other List implementation throws
    // ClassCastException here.
    startActivity(new Intent(getActivity(), DeviceSearchedActivity.class)
        .putParcelableArrayListExtra("KEY_CAMERA_SEARCHED_LIST", (ArrayList<CameraInfo>) devices)
        .putExtra("KEY_BOX_ID", boxId)
    );
  }

  @Override
  public void showSearchError(Throwable throwable) {
    if (searchingDialog != null) {
      searchingDialog.dismiss();
    }
    // The dialog is dismissed first in both cases; auth errors never reach the alert.
    if (handleAuthError(throwable)) return;

    // Only errors that handleAuthError declines reach this alert, with the throwable's message as
    // its body.
    showInfoDialog(null, throwable.getMessage(), null, null);
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * The value is stored as KEY_BOX_ID, the key onCreate reads back.
     */
    public CameraAddFragment newInstance(String cameraId) {
      CameraAddFragment fragment = new CameraAddFragment();

      Bundle arguments = new Bundle();
      arguments.putString("KEY_BOX_ID", cameraId);
      fragment.setArguments(arguments);

      return fragment;
    }
  }

  /**
   * Shared factory instance; the activity uses it to build the fragment with its box id in the
   * arguments.
   */
  public static final CameraAddFragment.Factory FACTORY = new CameraAddFragment.Factory();
}
