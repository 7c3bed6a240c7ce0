/*
 * Shows a single-choice dialog of rule modes with the mode index passed to newInstance checked
 * first. Taps only update the held index. The OK button reports the index to the onSelect
 * callback, if one was set.
 */
package com.renrivel.renrivel.page.camera.rule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import timber.log.Timber;

public final class RuleModeDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion(null);

    private static final String KEY_RULE_MODE = "KEY_RULE_MODE";

    /**
     * When left null, pressing OK closes the dialog without reporting anything.
     */
    private Function1<? super Integer, Unit> onSelect;

    /**
     * Index into the rule_mode array. It is seeded from the arguments in onCreate, which runs
     * before onCreateDialog, and is then changed by each tap.
     */
    private int ruleMode;

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog by = new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.set_rule_mode))
                .setSingleChoiceItems(R.array.rule_mode, ruleMode, (dialog, which) -> {
                    ruleMode = which;
                    Timber.d("which mode: " + which);
                }).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    if (onSelect != null) {
                        onSelect.invoke(ruleMode);
                    }
                }).create();
        return by;

    }

    /**
     * The cast only narrows the stored wildcard type to the Integer form callers expect.
     */
    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getOnSelect() {
        return (Function1<Integer, Unit>) onSelect;
    }

    public final void setOnSelect(Function1<? super Integer, Unit> onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives 0, so the first mode in the array is checked.
            ruleMode = arguments.getInt(KEY_RULE_MODE, 0);
        }
    }


    public final static class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final RuleModeDialogFragment newInstance(int ruleMode) {
            RuleModeDialogFragment result = new RuleModeDialogFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_RULE_MODE, ruleMode);
            result.setArguments(args);

            return result;
        }


    }
}
