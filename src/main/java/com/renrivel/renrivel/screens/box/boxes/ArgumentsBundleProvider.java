/*
 * Supplies a fragment's arguments Bundle on demand for NavArgsLazy. It reads getArguments at each
 * invoke rather than at construction, so it can be built in a field initializer. A null Bundle
 * throws IllegalStateException naming the fragment.
 */
package com.renrivel.renrivel.screens.box.boxes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ArgumentsBundleProvider extends Lambda<Bundle> implements Function0<Bundle> {
  final Fragment fragment;

  @Override
  public final Bundle invoke() {
    Bundle bundle = this.fragment.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    } else {
      return bundle;
    }
  }

  public ArgumentsBundleProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
