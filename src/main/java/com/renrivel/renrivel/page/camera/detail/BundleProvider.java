/*
 * Returns a fragment's arguments Bundle each time it is invoked, for the nav-args lazy in
 * CameraDetailFragment, and throws IllegalStateException when the fragment has no arguments.
 */
package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class BundleProvider extends kotlin.jvm.internal.Lambda<Bundle> implements
    Function0<Bundle> {
  public BundleProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final Fragment fragment;


  @Override
  public final Bundle invoke() {
    Bundle arguments = this.fragment.getArguments();
    if (arguments != null) {
      Bundle bundle = arguments;
      return bundle;
    } else {
      throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
  }
}
