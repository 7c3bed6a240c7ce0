package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import k.b0.b.a;

public final class BundleProvider extends k.b0.c.i_2<Bundle> implements
    a<Bundle> {
  public BundleProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final Fragment fragment;


  /**
   * Throws IllegalStateException rather than returning null, so argument parsing never receives a
   * missing bundle.
   */
  @Override
  public final Bundle b() {
    Bundle arguments = this.fragment.o1();
    if (arguments != null) {
      Bundle bundle = arguments;
      return bundle;
    } else {
      throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
  }
}
