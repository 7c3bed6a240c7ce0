/*
 * Shows an alert dialog with a card input widget and name and zip fields, and reports the outcome
 * through three optional callbacks that the caller sets after newInstance. onCreateDialog inflates
 * the layout and sends the Cancel button to cancelCard. Once the dialog is shown, it sends the
 * Submit button to submitCard. submitCard reads the card and sends a Throwable to the error
 * callback when there is none. Otherwise it marks the first empty text field, or copies name and
 * zip onto the card and hands it to the submit callback.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;
import com.renrivel.renrivel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardDialogFragment extends DialogFragment {
  /**
   * Shared factory. newInstance passes no arguments, so the callbacks are set on each instance
   * with the setters.
   */
  public static final CardDialogFragment.Companion companion = new CardDialogFragment.Companion(null);
  /**
   * Each callback may stay null, and then its event has no effect. The cancel callback is reached
   * both from the Cancel button and from onCancel.
   */
  private Function1<? super DialogFragment, Unit> cancelListener;
  /**
   * Receives this fragment and the card after name and zip have been written onto the card.
   */
  private Function2<? super DialogFragment, ? super Card, Unit> submitListener;
  /**
   * Receives only the case where the widget yields no card; an empty name or zip is shown on its
   * field instead.
   */
  private Function2<? super DialogFragment, ? super Throwable, Unit> errorListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState){
    
    // Without an attached activity there is no inflater, so the view and all three widgets stay
    // null; submitCard tests each one for null before use.
    LayoutInflater inflater = getActivity() == null ? null : getActivity().getLayoutInflater();
    View view = inflater == null ? null : inflater.inflate(R.layout.dialog_card, null);
    CardInputWidget cardInputWidget = view == null ? null : (CardInputWidget) view.findViewById(R.id.card_input_widget);
    TextInputEditText nameEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.et_name);
    TextInputEditText zipEditText = view == null ? null : (TextInputEditText) view.findViewById(R.id.et_zip);
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder.setView(view);
    
    // Left without a listener, because the click handler is attached in the show listener; the
    // dialog's buttons exist only once it is shown.
    builder.setPositiveButton("Submit", null);
    // Cancel dismisses the dialog rather than cancelling it, so onCancel does not also run and the
    // cancel callback is called once, from cancelCard.
    builder.setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> cancelCard(this, dialog, which));
    
    AlertDialog alertDialog = builder.create();
    // Throws if create returned null; the long string serves only as that exception's message.
    Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(requireActivity())\n                .setView(view)\n                .setPositiveButton(\"Submit\") { _, _ ->\n                    val cardToSave = cardInputWidget?.card\n                    if (cardToSave == null) {\n                        onError?.invoke(this, Throwable(\"Invalid AppCard Data\"))\n                        return@setPositiveButton\n                    }\n                    val name = nameEditText?.text.toString()\n                    val zipCode = zipEditText?.text.toString()\n                    if (name.isEmpty()) {\n                        nameEditText?.error = \"Name is required.\"\n                        return@setPositiveButton\n                    }\n                    if (zipCode.isEmpty()) {\n                        zipEditText?.error = \"Zip code is required.\"\n                        return@setPositiveButton\n                    }\n                    cardToSave.name = name\n                    cardToSave.addressZip = zipCode\n                    onClickSubmit?.invoke(this, cardToSave)\n                }\n                .setNegativeButton(getString(R.string.cancel)) { _, _ ->\n                    onClickCancel?.invoke(this)\n                }\n                .create()");
    // The button is taken over so that a refused field keeps the dialog open; the listeners dismiss it.
    alertDialog.setOnShowListener(shown -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
            button -> submitCard(cardInputWidget, this, nameEditText, zipEditText, alertDialog, DialogInterface.BUTTON_POSITIVE)));
    return (Dialog) alertDialog;
  }

  /**
   * Unchecked cast from the stored wildcard type; returns null when no callback was set. The same
   * holds for the two getters below.
   */
  public final Function1<DialogFragment, Unit> getCancelListener() {
    return (Function1<DialogFragment, Unit>) this.cancelListener;
  }

  public final Function2<DialogFragment, Card, Unit> getSubmitListener() {
    return (Function2<DialogFragment, Card, Unit>) this.submitListener;
  }

  public final Function2<DialogFragment, Throwable, Unit> getErrorListener() {
    return (Function2<DialogFragment, Throwable, Unit>) this.errorListener;
  }

  public final void setCancelListener(Function1<? super DialogFragment, Unit> listener) {
    this.cancelListener = listener;
  }

  public final void setSubmitListener(Function2<? super DialogFragment, ? super Card, Unit> listener) {
    this.submitListener = listener;
  }

  public final void setErrorListener(Function2<? super DialogFragment, ? super Throwable, Unit> listener) {
    this.errorListener = listener;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Reached when the dialog is cancelled, for example by back press, and tells the same callback
    // as the Cancel button.
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    Function1<? super DialogFragment, Unit> listener = this.cancelListener;
    if (listener != null) {
      listener.invoke(this);
    }

  }

  /**
   * Body of the Cancel button's click listener; dialog and which are not used.
   */
  private static final void cancelCard(final CardDialogFragment fragment, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Function1<? super DialogFragment, Unit> listener = fragment.cancelListener;
    if (listener != null) {
      listener.invoke(fragment);
    }

  }

  /**
   * Checks run in a fixed order and stop at the first failure: missing card, then empty name, then
   * empty zip. One click therefore reports at most one problem, and on failure the submit callback
   * does not run.
   */
  private static final void submitCard(final CardInputWidget cardInputWidget, final CardDialogFragment fragment, final TextInputEditText nameEditText,
                                       final TextInputEditText zipEditText, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // A null widget is treated the same as a widget whose entries give no card.
    Card card = cardInputWidget == null ? null : cardInputWidget.getCard();
    if (card == null) {
      Function2<? super DialogFragment, ? super Throwable, Unit> errorListener = fragment.errorListener;
      if (errorListener != null) {
        errorListener.invoke(fragment, new Throwable("Invalid AppCard Data"));
      }

    } else {
      // A null field becomes the text "null" here, four characters long, so the emptiness check
      // below passes for it.
      String name = String.valueOf(nameEditText == null ? null : nameEditText.getText());
      String zipCode = String.valueOf(zipEditText == null ? null : zipEditText.getText());
      if (name.length() == 0) {
        if (nameEditText != null) {
          nameEditText.setError("Name is required.");
        }

      } else if (zipCode.length() == 0) {
        if (zipEditText != null) {
          zipEditText.setError("Zip code is required.");
        }

      } else {
        // The card object from the widget is changed in place, so the submit callback receives it
        // with name and zip already set.
        card.setName(name);
        card.setAddressZip(zipCode);
        Function2<? super DialogFragment, ? super Card, Unit> submitListener = fragment.submitListener;
        if (submitListener != null) {
          submitListener.invoke(fragment, card);
        }

      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns a new fragment with no arguments and no callbacks.
     */
    public final CardDialogFragment newInstance() {
      return new CardDialogFragment();
    }

    /**
     * Only delegates to the private constructor; the marker is ignored, and the static field
     * passes null for it.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
