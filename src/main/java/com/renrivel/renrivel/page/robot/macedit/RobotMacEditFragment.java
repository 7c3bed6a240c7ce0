/*
 * Edit form for one detected MAC entry, with name, note and MAC text fields, a type spinner, a
 * done button and a delete menu item. The form keeps no edit state of its own. It forwards every
 * text change, spinner pick, done press, delete confirmation and isSelected call to the presenter,
 * and each of these forwards first checks that a presenter is attached. The presenter fills the
 * form through showName, showNote, showMac, showTypes and selectType. It ends the screen through
 * finishWithResult or closeScreen. The labels list is shared by showTypes, selectType and the
 * spinner's selection listener.
 */
package com.renrivel.renrivel.page.robot.macedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class RobotMacEditFragment extends BasePresenterFragment<RobotMacEditPresenter> implements RobotMacEditView {
    /**
     * Shared factory instance. RobotMacEditActivity builds the fragment through
     * Companion.create().
     */
    public static final Factory Companion = new Factory(null);
    /**
     * The labels last passed to showTypes. It is null until then. Spinner positions index into
     * this list, so its order must match the adapter's order.
     */
    private List<NameLabel> labels;

    /**
     * Runs from onViewCreated, so getView() already returns the inflated layout. Each change sends
     * the whole current MAC text to the presenter.
     */
    private final void bindMacWatcher() {
        TextInputEditText textInputEditText;
        View view = getView();
        if (view == null) {
            textInputEditText = null;
        } else {
            textInputEditText = (TextInputEditText) view.findViewById(ResourceIds.et_mac);
        }
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                RobotMacEditPresenter presenter = getPresenter();
                if (presenter != null) {
                    // String.valueOf turns a null sequence into the text "null" instead of
                    // throwing.
                    presenter.onMacChanged(String.valueOf(sequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
    }

    /**
     * Same pattern as the MAC watcher, but feeds onNameChanged from et_name.
     */
    private final void bindNameWatcher() {
        TextInputEditText textInputEditText;
        View view = getView();
        if (view == null) {
            textInputEditText = null;
        } else {
            textInputEditText = (TextInputEditText) view.findViewById(ResourceIds.et_name);
        }
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                RobotMacEditPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onNameChanged(String.valueOf(sequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
    }

    /**
     * Same pattern again, feeding onNoteChanged from et_note.
     */
    private final void bindNoteWatcher() {
        TextInputEditText textInputEditText;
        View view = getView();
        if (view == null) {
            textInputEditText = null;
        } else {
            textInputEditText = (TextInputEditText) view.findViewById(ResourceIds.et_note);
        }
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                RobotMacEditPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onNoteChanged(String.valueOf(sequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
    }

    /**
     * Shows an untitled prompt. Only the delete button is given an action; the cancel button gets
     * none.
     */
    private final void confirmDelete() {
        // Function object for the prompt's positive button. It receives the dialog and forwards
        // the confirmation to the presenter.
        final class OnDeleteConfirmed extends Lambda implements Function1 {
            OnDeleteConfirmed() {
                super(1);
            }

            public final void invoke(DialogFragment dialogFragment) {
                Intrinsics.checkNotNullParameter(dialogFragment, "it");
                RobotMacEditPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onDeleteConfirmed();
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((DialogFragment) o);
                return Unit.INSTANCE;
            }
        }
        OnDeleteConfirmed onConfirmed = new OnDeleteConfirmed();
        showPromptDialog(null, getString(R.string.confirm_to_delete), getString(R.string.delete), getString(R.string.cancel), onConfirmed, null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        return layoutInflater.inflate(R.layout.fragment_robot_mac_edit, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, onCreateOptionsMenu is not invoked and the delete item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void selectType(NameLabel nameLabel) {
        AppCompatSpinner appCompatSpinner;
        Timber.i("showType");
        List<NameLabel> list = this.labels;
        Integer num;
        if (list == null) {
            num = null;
        } else {
            num = list.indexOf(nameLabel);
        }
        // Only a missing list stops here. indexOf gives -1 for a label that is not in the list,
        // and that index still goes on to setSelection.
        if (num == null) {
            return;
        }
        int index = num;
        View view = getView();
        if (view == null) {
            appCompatSpinner = null;
        } else {
            appCompatSpinner = (AppCompatSpinner) view.findViewById(ResourceIds.spinner_type);
        }
        appCompatSpinner.setSelection(index);
    }

    @Override
    public void showTypes(List<NameLabel> list) {
        AppCompatSpinner appCompatSpinner;
        AppCompatSpinner appCompatSpinner2;
        this.labels = list;
        if (list != null) {
            // ArrayAdapter shows each label through its toString().
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.custom_simple_spinner_item, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            View view = getView();
            if (view == null) {
                appCompatSpinner = null;
            } else {
                appCompatSpinner = (AppCompatSpinner) view.findViewById(ResourceIds.spinner_type);
            }
            appCompatSpinner.setAdapter(arrayAdapter);
            View view2 = getView();
            if (view2 == null) {
                appCompatSpinner2 = null;
            } else {
                appCompatSpinner2 = (AppCompatSpinner) view2.findViewById(ResourceIds.spinner_type);
            }
            // Once the adapter is set, the spinner may report its initial item, so onTypeSelected
            // can fire for position 0 without a tap.
            appCompatSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Reads the field when the selection happens, so a later showTypes call
                    // changes which label a position maps to.
                    List<NameLabel> items = labels;
                    NameLabel label;
                    if (items == null) {
                        label = null;
                    } else {
                        label = items.get(position);
                    }
                    if (label == null) {
                        return;
                    }
                    RobotMacEditPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.onTypeSelected(label);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void finishWithResult(RobotSchema.MacParams.DetectMac detectMac) {
        // Setting the result and finishing are each skipped when the fragment is not attached to
        // an activity.
        Activity activity = getActivity();
        if (activity != null) {
            // The entry is passed back under the same key the activity reads on start.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_DETECT_MAC", detectMac));
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @Override
    public void showMac(String macAddress) {
        TextInputEditText textInputEditText;
        View view = getView();
        if (view == null) {
            textInputEditText = null;
        } else {
            textInputEditText = (TextInputEditText) view.findViewById(ResourceIds.et_mac);
        }
        textInputEditText.setText(macAddress);
    }

    @Override
    public void showNote(String note) {
        TextInputEditText textInputEditText;
        View view = getView();
        if (view == null) {
            textInputEditText = null;
        } else {
            textInputEditText = (TextInputEditText) view.findViewById(ResourceIds.et_note);
        }
        textInputEditText.setText(note);
    }

    @Override
    public void showName(String name) {
        TextInputEditText textInputEditText;
        View view = getView();
        if (view == null) {
            textInputEditText = null;
        } else {
            textInputEditText = (TextInputEditText) view.findViewById(ResourceIds.et_name);
        }
        // The text watchers are added in onViewCreated. A show call made after that fires them, so
        // the presenter gets its own value back through onNameChanged, onNoteChanged or
        // onMacChanged.
        textInputEditText.setText(name);
    }

    @Override
    public void showDiscardDialog() {
        final class OnDiscardConfirmed extends Lambda implements Function1 {
            OnDiscardConfirmed() {
                super(1);
            }

            public final void invoke(DialogFragment dialogFragment) {
                Intrinsics.checkNotNullParameter(dialogFragment, "it");
                closeScreen();
            }

            @Override
            public Object invoke(Object o) {
                invoke((DialogFragment) o);
                return Unit.INSTANCE;
            }
        }
        OnDiscardConfirmed onConfirmed = new OnDiscardConfirmed();
        // Only the discard button has an action. It calls closeScreen, which finishes the activity
        // without setting a result.
        showPromptDialog(getString(R.string.discard_change), getString(R.string.confirm_delete_camera_message), getString(R.string.discard), getString(R.string.cancel), onConfirmed, null);
    }

    @Override
    public void closeScreen() {
        // Unlike finishWithResult, this sets no result, so the caller sees the default cancelled
        // result.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The watchers are attached here, after the view exists, because each helper finds its
        // field through getView().
        bindNameWatcher();
        bindNoteWatcher();
        bindMacWatcher();
        // The done button belongs to the activity's layout, not the fragment's, which is why
        // setupFab looks it up through getActivity().
        setupFab();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_delete_item, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the delete item is handled here; every other item goes to the default handling.
        if (menuItem.getItemId() == R.id.delete) {
            confirmDelete();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private final void setupFab() {
        FloatingActionButton floatingActionButton;
        FragmentActivity activity = getActivity();
        // If the activity or the button is missing, the button gets no listener.
        if (!(activity == null || (floatingActionButton = (FloatingActionButton) activity.findViewById(R.id.fab_done)) == null)) {
            floatingActionButton.setOnClickListener(view -> handleFabClick(this, view));
        }
    }

    private static final void handleFabClick(RobotMacEditFragment robotMacEditFragment, View view) {
        Intrinsics.checkNotNullParameter(robotMacEditFragment, "this$0");
        RobotMacEditPresenter presenter = robotMacEditFragment.getPresenter();
        if (presenter != null) {
            presenter.onFabClicked();
        }
    }

    @Override
    public boolean isSelected() {
        RobotMacEditPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onBackPressed();
        }
        return true;
    }

    /**
     * The private constructor plus a public one that takes a marker. Instances come from the
     * Companion field.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RobotMacEditFragment create() {
            return new RobotMacEditFragment();
        }
    }
}
