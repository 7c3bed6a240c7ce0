/*
 * Checks the foundation dialog fragments under Robolectric: what each shows, which button or scan
 * reaches its callback, and whether it closes. show() adds a fragment under tag "d" and runs the
 * main looper so that the Dialog exists before it is read. click() and the scanner test idle the
 * looper again so that posted callbacks and dismissals run before the asserts. Callbacks append to
 * got, so got.get(0) is the first value any callback received, and an empty list means none ran.
 */
package com.renrivel.foundation.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renrivel.renrivel.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each dialog shows its texts and hands what the user typed or chose to its callback. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;
    /**
     * JUnit builds a fresh test instance per test, so this list starts empty in every test.
     */
    private final List<Object> got = new ArrayList<>();

    @Before public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog show(DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "d");
        // Showing a DialogFragment queues a fragment transaction; idling the main looper runs it,
        // so getDialog returns the created Dialog rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    private void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling lets the click's callback and any dismissal run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test public void confirmDialogCallsBackOnConfirmOnly() {
        Dialog dialog = show(ConfirmDialogFragment.Companion.create(d -> { got.add(d); return Unit.INSTANCE; }));
        // Dismiss on the first dialog must call nothing. The second dialog's confirm passes the
        // Dialog itself to the callback and then closes it.
        dialog.findViewById(R.id.dismiss).performClick();
        assertEquals(0, got.size());
        dialog = show(ConfirmDialogFragment.Companion.create(d -> { got.add(d); return Unit.INSTANCE; }));
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(dialog, got.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test public void confirmDialog2ShowsItsTextsAndDefaultCaptions() {
        // The null third argument leaves the positive button with the default caption OK, while
        // Keep names the negative button. The negative click runs only the second callback.
        Dialog dialog = show(ConfirmDialogFragment2.Companion.create("Delete?", "The box goes away", null, "Keep",
                f -> { got.add("yes"); return Unit.INSTANCE; }, f -> { got.add("no"); return Unit.INSTANCE; }));
        assertEquals("The box goes away", text(dialog, android.R.id.message));
        assertEquals("OK", ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Keep", ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no", got.get(0));
    }

    @Test public void editTextDialogSubmitsTheTextAndRefusesAnEmptyOne() {
        Dialog dialog = show(EditTextDialogFragment.Companion.create("Address", "10.0.0.1", InputType.TYPE_CLASS_TEXT, null,
                (f, s) -> { got.add(s); return Unit.INSTANCE; }, null));
        assertEquals("Address", ((TextInputLayout) dialog.findViewById(R.id.input)).getHint().toString());
        EditText value = dialog.findViewById(R.id.value);
        assertEquals("10.0.0.1", value.getText().toString());
        value.setText("");
        // Pressing the positive button on an emptied field keeps the dialog open, sets the
        // required-field error and skips the callback.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, got.size());
        assertEquals("This field is required", value.getError().toString());
        assertTrue(dialog.isShowing());
        dialog = show(EditTextDialogFragment.Companion.create("Address", "10.0.0.2", InputType.TYPE_CLASS_TEXT, "Robot address",
                (f, s) -> { got.add(s); return Unit.INSTANCE; }, null));
        assertEquals("Robot address", text(dialog, R.id.message));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("10.0.0.2", got.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test public void titledEditTextDialogShowsTitleAndSubmits() {
        Dialog dialog = show(TitledEditTextDialogFragment.Companion.create("Rename", null, "Hall", "Name",
                (f, s) -> { got.add(s); return Unit.INSTANCE; }, null));
        assertEquals("Rename", text(dialog, R.id.title));
        // With null as the second argument, the message view is GONE while the title shows.
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.message).getVisibility());
        ((EditText) dialog.findViewById(R.id.editText)).setText("Lobby");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lobby", got.get(0));
    }

    @Test public void messageDialogCallsBackOnItsButton() {
        Dialog dialog = show(MessageDialogFragment.Companion.create("Saved", "The map is saved", "Fine",
                f -> { got.add("fine"); return Unit.INSTANCE; }));
        assertEquals("The map is saved", text(dialog, android.R.id.message));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("fine", got.get(0));
    }

    @Test public void progressDialogShowsItsMessageAndReportsCancel() {
        // create(null) falls back to the default message Processing…. The cancel callback is set
        // between creation and show, and the positive button runs it.
        ProgressDialogFragment fragment = ProgressDialogFragment.Companion.create(null);
        fragment.setOnClickCancel(f -> { got.add("cancel"); return Unit.INSTANCE; });
        Dialog dialog = show(fragment);
        assertEquals("Processing…", text(dialog, R.id.progress_message));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("cancel", got.get(0));
    }

    @Test public void scannerDialogHandsTheCodeOnAndCloses() throws Exception {
        ScannerDialogFragment fragment = ScannerDialogFragment.Companion.create();
        fragment.setResultCallback(s -> { got.add(s); return Unit.INSTANCE; });
        show(fragment);
        // The scanner view and its result handler are private, so reflection reaches the handler
        // the fragment registered and feeds it a QR result, as a scan would.
        Field field = ScannerDialogFragment.class.getDeclaredField("mScannerView");
        field.setAccessible(true);
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(field.get(fragment)))
                .handleResult(new Result("ws://10.0.0.7", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ws://10.0.0.7", got.get(0));
        // A null from findFragmentByTag shows that the fragment removed itself after handing on
        // the code.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("d"));
    }
}
