/*
 * Bottom sheet of up to three text options; each click calls the matching callback set by the
 * host, and a click does nothing when that callback is unset. The third option is hidden unless
 * KEY_HAS_360 in the arguments is true, which onCreate reads before the view is built. Callbacks
 * live only in fields, so they are not restored when the sheet is recreated.
 */
package com.renrivel.renrivel.page.camera.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CameraDetailBottomSheet extends BottomSheetDialogFragment {

  // whether the third (360) option is shown
  private boolean has360;
  private Function0<Unit> firstOptionCallback;
  private Function0<Unit> secondOptionCallback;
  private Function0<Unit> thirdOptionCallback;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_bottom_select_video, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((TextView) getView().findViewById(ResourceIds.firstOption))
        .setOnClickListener(button -> {
          // Each listener reads its field at click time, so a callback set after the view is built
          // still takes effect.
          Function0<Unit> callback = this.firstOptionCallback;
          if (callback != null) {
            callback.invoke();
          }
        });
    ((TextView) getView().findViewById(ResourceIds.secondOption))
        .setOnClickListener(button -> {
          Function0<Unit> callback = this.secondOptionCallback;
          if (callback != null) {
            callback.invoke();
          }
        });
    ((TextView) getView().findViewById(ResourceIds.thirdOption))
        .setOnClickListener(button -> {
          Function0<Unit> callback = this.thirdOptionCallback;
          if (callback != null) {
            callback.invoke();
          }
        });

    // Once GONE, the third option cannot be clicked even though its listener is set.
    if (!has360) {
      getView().findViewById(ResourceIds.thirdOption).setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    // Without arguments, has360 keeps its current value, false on a new instance; getBoolean also
    // gives false when the key is missing.
    has360 = getArguments() != null
        ? getArguments().getBoolean("KEY_HAS_360")
        : has360;
  }

  public final Function0<Unit> getThirdOptionCallback() {
    return thirdOptionCallback;
  }

  public final Function0<Unit> getFirstOptionCallback() {
    return firstOptionCallback;
  }

  public final void setFirstOptionCallback(Function0<Unit> callback) {
    firstOptionCallback = callback;
  }

  public final Function0<Unit> getSecondOptionCallback() {
    return secondOptionCallback;
  }

  public final void setSecondOptionCallback(Function0<Unit> callback) {
    secondOptionCallback = callback;
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * Stored under KEY_HAS_360, the key onCreate reads back.
     */
    public CameraDetailBottomSheet newInstance(boolean has360) {
      CameraDetailBottomSheet instance = new CameraDetailBottomSheet();
      Bundle arguments = new Bundle();
      // For example, newInstance(false) yields a sheet with two visible options, which is how
      // CameraDetailFragment uses it.
      arguments.putBoolean("KEY_HAS_360", has360);
      instance.setArguments(arguments);
      return instance;
    }
  }

  public static final Factory FACTORY = new Factory();
}
