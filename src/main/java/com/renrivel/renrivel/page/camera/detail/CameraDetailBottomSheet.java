package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.b;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;

import k.b0.b.a;
import k.v;

/**
 * Up to three options; a callback left unset makes its option do nothing.
 */
public final class CameraDetailBottomSheet extends b {

  // whether the third (360) option is shown
  private boolean has360;
  private a<v> firstOptionCallback;
  private a<v> secondOptionCallback;
  private a<v> thirdOptionCallback;

  @Override
  public View t2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_bottom_select_video, container, false);
    return view;
  }

  @Override
  public void O2(View view, Bundle savedInstanceState) {
    ((TextView) S1().findViewById(ResourceIds.firstOption))
        .setOnClickListener(button -> {
          // Callbacks are read at click time, so one set after the view exists still applies.
          a<v> callback = this.firstOptionCallback;
          if (callback != null) {
            callback.b();
          }
        });
    ((TextView) S1().findViewById(ResourceIds.secondOption))
        .setOnClickListener(button -> {
          a<v> callback = this.secondOptionCallback;
          if (callback != null) {
            callback.b();
          }
        });
    ((TextView) S1().findViewById(ResourceIds.thirdOption))
        .setOnClickListener(button -> {
          a<v> callback = this.thirdOptionCallback;
          if (callback != null) {
            callback.b();
          }
        });

    // Only the visibility changes; the third option keeps its listener.
    if (!has360) {
      S1().findViewById(ResourceIds.thirdOption).setVisibility(View.GONE);
    }
  }

  @Override
  public void p2(Bundle savedState) {
    super.p2(savedState);

    // Without arguments has360 keeps its value, false on a new instance.
    has360 = o1() != null
        ? o1().getBoolean("KEY_HAS_360")
        : has360;
  }

  public final a<v> getThirdOptionCallback() {
    return thirdOptionCallback;
  }

  public final a<v> getFirstOptionCallback() {
    return firstOptionCallback;
  }

  public final void setFirstOptionCallback(a<v> callback) {
    firstOptionCallback = callback;
  }

  public final a<v> getSecondOptionCallback() {
    return secondOptionCallback;
  }

  public final void setSecondOptionCallback(a<v> callback) {
    secondOptionCallback = callback;
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * Stored under KEY_HAS_360, the key p2 reads back.
     */
    public CameraDetailBottomSheet newInstance(boolean has360) {
      CameraDetailBottomSheet instance = new CameraDetailBottomSheet();
      Bundle arguments = new Bundle();
      arguments.putBoolean("KEY_HAS_360", has360);
      instance.y3(arguments);
      return instance;
    }
  }

  public static final Factory FACTORY = new Factory();
}
