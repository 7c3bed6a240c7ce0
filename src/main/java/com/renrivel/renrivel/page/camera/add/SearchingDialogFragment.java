/*
 * Shows the searching image and a close icon, and sends both a system cancel and a close-icon
 * click to one cancel callback set by the host. The callback receives this dialog and decides
 * whether to dismiss it. With no callback set, the close icon does nothing.
 */
package com.renrivel.renrivel.page.camera.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.R;

import app.util.ImageViewKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SearchingDialogFragment extends DialogFragment {

  /**
   * Held only in this field, so a dialog recreated by the system starts with it null.
   */
  private Function1<? super DialogFragment, Unit> cancelCallback;

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Copied to a local so that the null check and the call see the same value.
    Function1<? super DialogFragment, Unit> callback = this.cancelCallback;
    if (callback != null) {
      callback.invoke(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // style 1: dialog without a title
    setStyle(
        1,
        android.R.style.Theme_Light_NoTitleBar
    );
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.dialog_searching, container, false);

    ImageView ivSearching = view.findViewById(R.id.iv_searching);
    ImageViewKt.loadResource(ivSearching, R.drawable.search_device);

    ((ImageView) view
        .findViewById(R.id.iv_close))
        .setOnClickListener(button -> {
          // The close icon does not dismiss the dialog itself; the callback does that.
          Function1<DialogFragment, Unit> callback = getCancelCallback();
          if (callback != null) {
            callback.invoke(this);
          }
        });

    return view;
  }

  public final Function1<DialogFragment, Unit> getCancelCallback() {
    return (Function1<DialogFragment, Unit>) cancelCallback;
  }

  public final void setCancelCallback(Function1<? super DialogFragment, Unit> callback) {
    cancelCallback = callback;
  }
}
