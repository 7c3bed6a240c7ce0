/*
 * Shows a dialog with one auto-complete text field. Its suggestions come from an
 * ActionListViewModel held in the activity's ViewModelStore rather than the fragment's.
 * onCreateDialog inflates the layout, attaches an empty ArrayAdapter and wires the positive button
 * once the dialog is shown. onResume subscribes to the view model's actions and asks it to load
 * them, and each successful result replaces the adapter contents. Confirming with empty text shows
 * an error and keeps the dialog open; otherwise the text goes to the onConfirm callback and the
 * dialog is dismissed.
 */
package com.renrivel.joystick.screens.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.textfield.TextInputLayout;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.LayoutIds;
import com.renrivel.joystick.di.FragmentComponentKt;

import app.resource.Resource;
import app.resource.Status;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NameInputDialogFragment extends DialogFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Resolved on the first getValue. The store comes from the activity through
     * ViewModelStoreOwnerProvider and the factory from the app component, so requireActivity is
     * not reached before that first use.
     */
    private final Lazy viewModel;
    /**
     * Created in onCreateDialog. It is null until then, and in that case handleItems changes
     * nothing.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Optional. onConfirmClicked skips the call when this is null but still dismisses the dialog.
     */
    private Function1<? super String, Unit> onConfirm;

    public NameInputDialogFragment() {
        final class ActivityOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            @Override
            public final ViewModelStoreOwner invoke() {
                // requireActivity throws when the fragment is not attached, which is why it runs
                // inside a provider evaluated only when the view model is first needed.
                FragmentActivity activity = NameInputDialogFragment.this.requireActivity();
                return activity;
            }

            ActivityOwnerProvider() {
                super(0);
            }
        }
        Function0<ViewModelStoreOwner> activityOwner = new ActivityOwnerProvider();
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return FragmentComponentKt.getAppComponent(NameInputDialogFragment.this).getBaseProvider();
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }
        Function0 viewModelFactory = new ViewModelFactoryProvider();
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActionListViewModel.class), new ViewModelStoreOwnerProvider(activityOwner), viewModelFactory);
    }

    private final ActionListViewModel getViewModel() {
        return (ActionListViewModel) this.viewModel.getValue();
    }

    private final void observeItems() {
        getViewModel().getActions().observe(this, resource -> handleItems(this, resource));
    }

    private static final void handleItems(NameInputDialogFragment nameInputDialogFragment, Resource resource) {
        // Only SUCCESS with non-null data touches the adapter. It clears the adapter before adding
        // so the suggestions match the latest list; any other status leaves the previous
        // suggestions shown.
        switch (resource.getStatus()) {
            case SUCCESS:
                List list = (List) resource.getData();
                if (list != null) {
                    ArrayAdapter<String> clearAdapter = nameInputDialogFragment.adapter;
                    if (clearAdapter != null) {
                        clearAdapter.clear();
                    }
                    ArrayAdapter fillAdapter = nameInputDialogFragment.adapter;
                    if (fillAdapter != null) {
                        fillAdapter.addAll(list);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    private static final void onDialogShown(AlertDialog dialog, AutoCompleteTextView input, TextInputLayout inputLayout, NameInputDialogFragment fragment, DialogInterface dialogInterface) {
        // The listener is set after show because getButton returns null before then; -1 is
        // DialogInterface.BUTTON_POSITIVE. With its own listener the button no longer dismisses
        // automatically, so an empty entry can keep the dialog open.
        dialog.getButton(-1).setOnClickListener(button -> onConfirmClicked(input, inputLayout, fragment, button));
    }

    private static final void onConfirmClicked(AutoCompleteTextView input, TextInputLayout inputLayout, NameInputDialogFragment fragment, View button) {
        String text = String.valueOf(input == null ? null : input.getText());
        int length = text.length();
        boolean empty = false;
        if (length == 0) {
            empty = true;
        }

        // Empty text sets the layout's error message and returns without dismissing. Any non-empty
        // text, including only spaces, is passed on as typed.
        if (empty) {
            if (inputLayout != null) {
                inputLayout.setError(fragment.getString(JoystickStringRes.emptyInputError));
            }
        } else {
            Function1 confirmCallback = fragment.getOnConfirm();
            if (confirmCallback != null) {
                confirmCallback.invoke(text);
            }

            fragment.dismiss();
        }
    }

    private final void setupAdapter(AutoCompleteTextView view) {
        // The adapter starts with a mutable empty list, which clear and addAll in handleItems
        // need.
        adapter = new ArrayAdapter<>(requireContext(), LayoutIds.listItem, new ArrayList());
        if (view != null) {
            view.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes and then requests a fresh load each time the fragment resumes.
        this.observeItems();
        this.getViewModel().loadActions();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Activity activity = getActivity();
        View view;
        LayoutInflater layoutInflater;
        if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
            view = layoutInflater.inflate(LayoutIds.dialogNameInput, null);
        } else {
            view = null;
        }

        AutoCompleteTextView input = view == null ? null : (AutoCompleteTextView) view.findViewById(JoystickIdRes.nameInput);
        TextInputLayout inputLayout = view == null ? null : (TextInputLayout) view.findViewById(JoystickIdRes.nameInputLayout);
        setupAdapter(input);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        // Both buttons get null listeners here. onDialogShown later attaches the real positive
        // handler, while the negative button keeps its default dismiss.
        builder.setPositiveButton(JoystickStringRes.joystickConfirm, null);
        builder.setNegativeButton(JoystickStringRes.joystickCancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> onDialogShown(dialog, input, inputLayout, this, dialogInterface));
        return dialog;
    }

    public final Function1<String, Unit> getOnConfirm() {
        return (Function1<String, Unit>) this.onConfirm;
    }

    public final void setOnConfirm(Function1<? super String, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * newInstance only calls the constructor, so onConfirm has to be supplied separately through
     * setOnConfirm.
     */
    public static final class Companion {
        private Companion() {
        }

        public final NameInputDialogFragment newInstance() {
            return new NameInputDialogFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
