package com.renrivel.renrivel.page.camera.detail;

import k.b0.b.a;
import k.v;

/**
 * Handler for the bottom sheet's first option.
 */
final class VideoPickAction extends k.b0.c.i_2 implements a<Object> {
  VideoPickAction(CameraDetailBottomSheet bottomSheet, CameraDetailFragment owner) {
    super(0);
    this.bottomSheet = bottomSheet;
    this.owner = owner;
  }

  final CameraDetailBottomSheet bottomSheet;
  final CameraDetailFragment owner;


  @Override
  public final Object b() {
    execute();
    return v.a;
  }

  /**
   * R3 is called on the sheet before navigating; the id is read at click time, so it is -1 if
   * loadData has not run.
   */
  public final void execute() {
    bottomSheet.R3();
    CameraDetailFragment fragment = owner;
    CameraDetailFragment.navigateTo(
        fragment,
        CameraDetailNavDirections.Companion.actionVideoPick(
            CameraDetailNavDirections.companion, CameraDetailFragment.cameraIdOf(fragment), null, 2, null));
  }
}
