/*
 * Camera detail screen built on TimelineFragment: it reads the camera id from the navigation
 * arguments, hands it to a CameraDetailViewModel, and offers a bottom sheet leading to saved
 * videos and camera events, plus a route to settings. The view model is created lazily in this
 * fragment's own store with the activity component's factory, and the nav args are parsed lazily
 * from the fragment's arguments. Errors show a snackbar whose action restarts the live stream.
 * cameraId is shared state that the pick actions read at click time.
 */
package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;

import com.google.android.material.snackbar.Snackbar;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.screens.timeline.TimelineFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class CameraDetailFragment extends TimelineFragment {

  /**
   * -1 until bindViewModel runs; openSettings and cameraIdOf pass -1 on before then.
   */
  private int cameraId = -1;
  /**
   * Created on the first getViewModel call; FragmentProvider returns this fragment, so the view
   * model lives in this fragment's ViewModelStore, and the factory is fetched from the activity
   * component only then.
   */
  private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
      this,
      Reflection.getOrCreateKotlinClass(CameraDetailViewModel.class),
      new ViewModelStoreProvider(new FragmentProvider(this)),
      new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
          return getActivityComponent().viewModelFactory();
        }
      }
  );
  /**
   * Parsed on first read from the fragment's arguments, which BundleProvider requires to exist; a
   * bundle without camera_id then throws IllegalArgumentException.
   */
  private final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(
      CameraDetailFragmentArgs.class),
      new BundleProvider(this)
  );

  /**
   * These static accessors let PhotoPickAction and VideoPickAction read the private id and call
   * navigateIfPresent.
   */
  public static final int cameraIdOf(CameraDetailFragment fragment) {
    return fragment.cameraId;
  }

  public static final Unit navigateTo(CameraDetailFragment fragment, NavDirections directions) {
    return fragment.navigateIfPresent(directions);
  }

  @Override
  public void initViews() {
    CameraDetailFragment fragment = this;
    ((ImageView) getView().findViewById(ResourceIds.moreButton)).setOnClickListener(v -> {
          fragment.showSelectDialog();
        }
    );

    ((ImageView) getView().findViewById(ResourceIds.secondaryButton))
        .setVisibility(View.GONE);
  }

  @Override
  public void openSettings() {
    navigateIfPresent(CameraDetailNavDirections.companion.navigateToCameraSettings(cameraId));
  }

  @Override
  public void showError(String message) {
    CameraDetailFragment fragment = this;
    // Posted to the handler so the views are touched there, and skipped when the view is gone or
    // the coordinator layout is not attached to a window.
    this.getHandler().post(() -> {
          View root = getView();
          CoordinatorLayout cdl =
              (CoordinatorLayout) (root == null ? null : root.findViewById(ResourceIds.coordinatorLayout));
          if (cdl != null && cdl.isAttachedToWindow()) {
            Snackbar
                .make(
                    getView().findViewById(ResourceIds.coordinatorLayout),
                    message != null
                        ? message
                        : "Unknown Error",
                    // 0 is the long Snackbar duration
                    0
                )
                .setAction(fragment.getString(R.string.robot_detail_error_retry), fragment::closeButtonClickListener)
                .show();
            ((TextView) getView().findViewById(ResourceIds.statusLabel))
                .setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.foundation_red));
            fragment.setCoverVisible(true);
            fragment.setLoadingVisible(false);
          }
        }
    );
  }

  private void closeButtonClickListener(View view) {
    // The snackbar action only restarts the live stream.
    startLiveStream();
  }

  @Override
  public void bindViewModel() {
    // Reading the nav args here is what triggers parsing, so a bundle without camera_id fails at
    // this point.
    cameraId = getNavArgs().getCameraId();
    getViewModel().setCameraId(cameraId);
  }

  @Override
  public CameraDetailViewModel getViewModel() {
    return (CameraDetailViewModel) viewModel.getValue();
  }

  public final CameraDetailFragmentArgs getNavArgs() {
    return (CameraDetailFragmentArgs) navArgs.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_camera_detail, container, false);
    return view;
  }

  private void showSelectDialog(
  ) {
    // Passing false hides the third option, so only the video and photo callbacks are wired.
    CameraDetailBottomSheet bottomSheet = CameraDetailBottomSheet.FACTORY.newInstance(Boolean.FALSE);
    bottomSheet.setFirstOptionCallback(new VideoPickAction(bottomSheet, this));
    bottomSheet.setSecondOptionCallback(new PhotoPickAction(bottomSheet, this));

    bottomSheet.show(
        getParentFragmentManager(),
        "TAG_BOTTOM_SELECT_VIDEO_DIALOG"
    );
  }
}
