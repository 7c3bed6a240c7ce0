/*
 * Returns the fragment it was built with on every call; CameraDetailFragment passes it to
 * ViewModelStoreProvider so the view model is stored in that fragment.
 */
package com.renrivel.renrivel.page.camera.detail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda<Fragment>
    implements Function0<Fragment> {
  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final Fragment fragment;


  @Override
  public final Fragment invoke() {
    return this.fragment;
  }
}
