package com.renrivel.renrivel.page.camera.detail;

import androidx.fragment.app.Fragment;

import k.b0.b.a;

public final class FragmentProvider extends k.b0.c.i_2<Fragment>
    implements a<Fragment> {
  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final Fragment fragment;


  /**
   * Always returns the same fragment, the owner that ViewModelStoreProvider reads from.
   */
  @Override
  public final Fragment b() {
    return this.fragment;
  }
}
