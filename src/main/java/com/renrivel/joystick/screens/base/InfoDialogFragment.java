/*
 * Base for dialog fragments shown full screen. onCreate applies the dialog theme and builds a
 * DialogHelper over the child fragment manager, and onResume stretches the dialog window to match
 * its parent in both directions. showInfoDialog opens a message dialog from inside this one under
 * the tag "DIALOG_ID_INFO", so it needs onCreate to have run.
 */
package com.renrivel.joystick.screens.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.util.DialogHelper;

import com.renrivel.foundation.view.dialog.MessageDialogFragment;
import com.renrivel.joystick.StringIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for full-screen dialogs
 */
public class InfoDialogFragment extends DialogFragment {
    private DialogHelper mDialogHelper;

    public final void showInfoDialog(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onClick) {
        mDialogHelper.showDialog(MessageDialogFragment.Companion.create(title, message, buttonText, onClick), "DIALOG_ID_INFO");
    }


    public static void showInfoDialog$default(InfoDialogFragment infoDialogFragment, String title, String message, String buttonText, Function1 onClick, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showInfoDialog");
        }
        if ((mask & 1) != 0) {
            title = null;
        }
        if ((mask & 2) != 0) {
            message = null;
        }
        if ((mask & 4) != 0) {
            buttonText = null;
        }
        // Mask bits 1, 2, 4 and 8 null title, message, buttonText and onClick; a non-null marker
        // is refused.
        infoDialogFragment.showInfoDialog(title, message, buttonText, (mask & 8) != 0 ? null : onClick);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // STYLE_NORMAL with the given theme. setStyle has to run before the dialog is
        // created.
        setStyle(STYLE_NORMAL, StringIds.dialogTheme);

        mDialogHelper = new DialogHelper(getChildFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();

        // By onResume the dialog and its window exist, so setting the layout here applies the
        // full-screen size each time the fragment resumes. Both are null-checked because either
        // can be absent.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
