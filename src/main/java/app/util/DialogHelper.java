/*
 * Tracks one dialog by its tag: showDialog first dismisses whatever is stored under
 * currentDialogId, then shows the new dialog and records its tag, so each show replaces the dialog
 * shown before it.
 */
package app.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a screen's dialogs one at a time: a new dialog takes the place of the one shown before.
 */
public final class DialogHelper {

    private final FragmentManager fragmentManager;
    private String currentDialogId;

    public DialogHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public String getCurrentDialogId() {
        return currentDialogId;
    }

    public void showDialog(DialogFragment dialog, String dialogId) {
        dismissDialog();
        dialog.show(fragmentManager, dialogId);
        currentDialogId = dialogId;
    }

    public void dismissDialog() {
        if (currentDialogId == null) {
            return;
        }
        // The dialog is found again by tag in the same FragmentManager; a missing fragment, or one
        // that is not a DialogFragment, is skipped and only the stored id is cleared.
        Fragment dialog = fragmentManager.findFragmentByTag(currentDialogId);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
        currentDialogId = null;
    }
}
