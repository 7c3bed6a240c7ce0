package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.b0;
import androidx.lifecycle.d0;
import androidx.navigation.q_2;

import com.google.android.material.snackbar.Snackbar;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.screens.timeline.TimelineFragment;

import k.b0.b.a;
import k.b0.c.m_2;
import k.v;

/**
 * Timeline screen for one camera; the id from navigation args feeds the settings, video and photo
 * navigation.
 */
public final class CameraDetailFragment extends TimelineFragment {

  /**
   * -1 until loadData runs; onAddClicked and cameraIdOf pass -1 on before then.
   */
  private int cameraId = -1;
  /**
   * Built from this fragment through ViewModelStoreProvider, with the app component's view model
   * factory; read via getViewModel.
   */
  private final k.h_2 viewModel = b0.a(
      this,
      m_2.a(CameraDetailViewModel.class),
      new ViewModelStoreProvider(new FragmentProvider(this)),
      new a<d0.b>() {
        @Override
        public d0.b b() {
          return getAppComponent().getViewModelFactory();
        }
      }
  );
  /**
   * Read from the fragment's bundle; BundleProvider throws if no arguments were set.
   */
  private final androidx.navigation.g_2 navArgs = new androidx.navigation.g_2<>(m_2.a(
      CameraDetailFragmentArgs.class),
      new BundleProvider(this)
  );

  /**
   * Static accessors let VideoPickAction and PhotoPickAction reach the private id and navigation.
   */
  public static final int cameraIdOf(CameraDetailFragment fragment) {
    return fragment.cameraId;
  }

  public static final v navigateTo(CameraDetailFragment fragment, q_2 directions) {
    return fragment.navigate(directions);
  }

  @Override
  public void bindViews() {
    CameraDetailFragment fragment = this;
    ((ImageView) S1().findViewById(ResourceIds.moreButton)).setOnClickListener(v -> {
          fragment.showSelectDialog();
        }
    );

    ((ImageView) S1().findViewById(ResourceIds.secondaryButton))
        .setVisibility(View.GONE);
  }

  @Override
  public void onAddClicked() {
    navigate(CameraDetailNavDirections.companion.navigateToCameraSettings(cameraId));
  }

  @Override
  public void showError(String message) {
    CameraDetailFragment fragment = this;
    // The work is posted, so the view may be gone when it runs; nothing happens unless the
    // coordinator layout exists and is attached.
    this.getUiHandler().post(() -> {
          View root = S1();
          CoordinatorLayout cdl =
              (CoordinatorLayout) (root == null ? null : root.findViewById(ResourceIds.coordinatorLayout));
          if (cdl != null && cdl.isAttachedToWindow()) {
            Snackbar
                .W(
                    S1().findViewById(ResourceIds.coordinatorLayout),
                    message != null
                        ? message
                        : "Unknown Error",
                    // 0 is the long Snackbar duration
                    0
                )
                .X(fragment.O1(R.string.robot_detail_error_retry), fragment::closeButtonClickListener)
                .M();
            ((TextView) S1().findViewById(ResourceIds.statusLabel))
                .setBackgroundColor(androidx.core.content.a.d(this.p3(), R.color.foundation_red));
            // Error state and loading flag change only when the snackbar is shown; a detached view
            // leaves them as they were.
            fragment.showErrorState(true);
            fragment.showLoading(false);
          }
        }
    );
  }

  private void closeButtonClickListener(View view) {
    // The snackbar action only calls retry.
    retry();
  }

  @Override
  public void loadData() {
    // Set here before loading; getNavArgs throws if camera_id is missing.
    cameraId = getNavArgs().getCameraId();
    getViewModel().loadCamera(cameraId);
  }

  @Override
  public CameraDetailViewModel getViewModel() {
    return (CameraDetailViewModel) viewModel.getValue();
  }

  public final CameraDetailFragmentArgs getNavArgs() {
    return (CameraDetailFragmentArgs) navArgs.getValue();
  }

  @Override
  public View t2(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_camera_detail, container, false);
    return view;
  }

  private void showSelectDialog(
  ) {
    // FALSE hides the third option, so only the first two callbacks are set.
    CameraDetailBottomSheet bottomSheet = CameraDetailBottomSheet.FACTORY.newInstance(Boolean.FALSE);
    bottomSheet.setFirstOptionCallback(new VideoPickAction(bottomSheet, this));
    bottomSheet.setSecondOptionCallback(new PhotoPickAction(bottomSheet, this));

    bottomSheet.e4(
        p1(),
        "TAG_BOTTOM_SELECT_VIDEO_DIALOG"
    );
  }
}
