package com.renrivel.renrivel.page.camera.detail;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Handler for the bottom sheet's first option.
 */
final class VideoPickAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
  VideoPickAction(CameraDetailBottomSheet bottomSheet, CameraDetailFragment owner) {
    super(0);
    this.bottomSheet = bottomSheet;
    this.owner = owner;
  }

  final CameraDetailBottomSheet bottomSheet;
  final CameraDetailFragment owner;


  @Override
  public final Unit invoke() {
    execute();
    return Unit.INSTANCE;
  }

  /**
   * The sheet is dismissed before navigating; the id is read at click time, so it is -1 if
   * bindViewModel has not run.
   */
  public final void execute() {
    bottomSheet.dismiss();
    CameraDetailFragment fragment = owner;
    CameraDetailFragment.navigateTo(
        fragment,
        CameraDetailNavDirections.Companion.navigateToCameraSavedVideos$default(
            CameraDetailNavDirections.companion, CameraDetailFragment.cameraIdOf(fragment), null, 2, null));
  }
}
