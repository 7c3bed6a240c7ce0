package com.renrivel.renrivel.page.camera.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.d;

import com.renrivel.renrivel.R;

import app.base.ui.util.ViewKt;
import k.b0.b.l_2;
import k.v;

/**
 * Both the system cancel path and the close icon invoke the same cancel callback, each passing
 * this dialog.
 */
public final class SearchingDialogFragment extends d {

  /**
   * Null means cancels do nothing beyond the default handling.
   */
  private l_2<? super d, v> cancelCallback;

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    l_2<? super d, v> callback = this.cancelCallback;
    if (callback != null) {
      callback.h(this);
    }
  }

  @Override
  public void p2(Bundle savedInstanceState) {
    super.p2(savedInstanceState);
    // style 1: dialog without a title
    c4(
        1,
        android.R.style.Theme_Light_NoTitleBar
    );
  }

  @Override
  public View t2(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.dialog_searching, container, false);

    ImageView ivSearching = view.findViewById(R.id.iv_searching);
    ViewKt.loadResource(ivSearching, R.drawable.search_device);

    ((ImageView) view
        .findViewById(R.id.iv_close))
        .setOnClickListener(button -> {
          // The close icon makes no R3 call itself; the callback does that.
          l_2<d, v> callback = getCancelCallback();
          if (callback != null) {
            callback.h(this);
          }
        });

    return view;
  }

  public final l_2<d, v> getCancelCallback() {
    // Unchecked cast from the wildcard type; within this class the callback only ever receives
    // this dialog.
    return (l_2<d, v>) cancelCallback;
  }

  public final void setCancelCallback(l_2<? super d, v> function1) {
    cancelCallback = function1;
  }
}
