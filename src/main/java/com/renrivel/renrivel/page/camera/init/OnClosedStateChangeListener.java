/*
 * Callback that DrawableImageView invokes with its closed flag on draw and reset.
 */
package com.renrivel.renrivel.page.camera.init;

public interface OnClosedStateChangeListener {

  void onClosedStateChanged(boolean closed);
}
