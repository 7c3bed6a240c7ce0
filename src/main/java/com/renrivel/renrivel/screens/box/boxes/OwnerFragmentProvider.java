/*
 * Returns the fragment it was built with, so that ViewModelStoreProvider can fetch that fragment's
 * ViewModelStore each time it is asked.
 */
package com.renrivel.renrivel.screens.box.boxes;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
  final Fragment fragment;

  @Override
  public final Fragment invoke() {
    return this.fragment;
  }

  public OwnerFragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
