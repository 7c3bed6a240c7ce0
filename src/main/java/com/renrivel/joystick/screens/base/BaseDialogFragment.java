/*
 * Base fragment that gives screens navigation helpers and dialog display. All dialogs go through a
 * DialogHelper built on the child fragment manager in onCreate, so every show method needs
 * onCreate to have run. Prompt and info dialogs each use one fixed tag. The static $default
 * variants replace omitted arguments with null according to a bit mask, then delegate.
 * finishIfNavigationEmpty and navigateIfPossible both act on the NavController found from this
 * fragment.
 */
package com.renrivel.joystick.screens.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.util.DialogHelper;

import com.renrivel.foundation.view.dialog.ConfirmDialogFragment2;
import com.renrivel.foundation.view.dialog.MessageDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class providing basic navigation methods
 */
public class BaseDialogFragment extends Fragment implements DialogHost {
    /**
     * Assigned in onCreate; the show methods assume it is already set.
     */
    private DialogHelper mDialogHelper;

    /**
     * Pops the navigation back stack, and only when nothing could be popped does it finish the
     * hosting activity; if the fragment has no activity, nothing further happens.
     */
    protected final void finishIfNavigationEmpty() {
        if (!FragmentKt.findNavController(this).popBackStack()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Navigating to the [destination] if the current destination has its action.
     */
    protected final Unit navigateIfPossible(@NotNull NavDirections destination) {
        // Returns Unit when it navigated and null when the current destination has no action with
        // the id. Callers can tell the two outcomes apart.
        NavController controller = FragmentKt.findNavController(this);
        NavDestination current = controller.getCurrentDestination();
        // Checking for the action first keeps navigate from being called with an action the
        // current destination does not know, which the Navigation library rejects with an
        // exception.
        if (current != null && current.getAction(destination.getActionId()) != null) {
            controller.navigate(destination);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    public final void showDialog(@NotNull DialogFragment dialogFragment, String dialogTag) {
        mDialogHelper.showDialog(dialogFragment, dialogTag);
    }

    /**
     * Bit 2 of mask marks the tag as omitted and turns it into null; a non-null marker is refused
     * because super calls with default arguments are not supported.
     */
    public static void showDialog$default(BaseDialogFragment baseDialogFragment, DialogFragment dialogFragment, String dialogTag, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        if ((mask & 2) != 0) {
            dialogTag = null;
        }
        baseDialogFragment.showDialog(dialogFragment, dialogTag);
    }

    @Override
    public boolean isDismissible() {
        // Screens built on this base report that they are not dismissible unless a subclass
        // overrides this.
        return false;
    }

    public final void showPromptDialog(String title, String message, String confirmText, String cancelText, Function1<? super DialogFragment, Unit> onConfirm, Function1<? super DialogFragment, Unit> onCancel) {
        // Every prompt is shown under the single tag "DIALOG_ID_PROMPT".
        mDialogHelper.showDialog(ConfirmDialogFragment2.Companion.create(title, message, confirmText, cancelText, onConfirm, onCancel), "DIALOG_ID_PROMPT");
    }

    public static void showPromptDialog$default(BaseDialogFragment baseDialogFragment, String title, String message, String confirmText, String cancelText, Function1 onConfirm, Function1 onCancel, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPromptDialog");
        }
        // Each mask bit nulls one argument in order: 1 title, 2 message, 4 confirmText, 8
        // cancelText, 16 onConfirm, 32 onCancel. For example, mask 6 keeps title but drops message
        // and confirmText.
        baseDialogFragment.showPromptDialog((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : confirmText, (mask & 8) != 0 ? null : cancelText, (mask & 16) != 0 ? null : onConfirm, (mask & 32) == 0 ? onCancel : null);
    }

    public final void showInfoDialog(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onClick) {
        mDialogHelper.showDialog(MessageDialogFragment.Companion.create(title, message, buttonText, onClick), "DIALOG_ID_INFO");
    }

    public static void showInfoDialog$default(BaseDialogFragment baseDialogFragment, String title, String message, String buttonText, Function1 onClick, int mask, Object marker) {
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
        // Bits 1, 2, 4 and 8 null title, message, buttonText and onClick in turn; mask 15 shows
        // the info dialog with every argument null.
        baseDialogFragment.showInfoDialog(title, message, buttonText, (mask & 8) != 0 ? null : onClick);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Using the child fragment manager keeps the shown dialogs tied to this fragment rather
        // than to the activity.
        mDialogHelper = new DialogHelper(getChildFragmentManager());
    }
}
