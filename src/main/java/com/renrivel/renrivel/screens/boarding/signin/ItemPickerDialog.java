/*
 * Bottom sheet that shows a label, an optional message and a list of strings, and reports the
 * position of the tapped row. The factory packs these values into the fragment's argument Bundle,
 * onCreate copies them back into fields, and onViewCreated binds them to the layout and attaches
 * the click listener. The selection callback is held only in a field, so the caller sets it on the
 * instance after creating it.
 */
package com.renrivel.renrivel.screens.boarding.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPickerDialog extends BottomSheetDialogFragment {

    /**
     * Shared entry point for creating dialogs; the null marker only selects the public
     * constructor.
     */
    public static final ItemPickerDialog.ItemPickerDialogFactory FACTORY = new ItemPickerDialog.ItemPickerDialogFactory((DefaultConstructorMarker) null);
    private String label;
    private String message;
    /**
     * Row texts; a row's position equals its index here.
     */
    private String[] items;
    private Function1<? super Integer, Unit> onItemSelected;

    /**
     * Forwards only the position; with no listener set the tap is ignored, and the dialog is not
     * dismissed here.
     */
    private static final void dispatchItemClick(ItemPickerDialog dialog, AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function1<Integer, Unit> listener = dialog.getOnItemSelected();
        if (listener != null) {
            listener.invoke(position);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View labelRoot = this.getView();
        ((TextView) (labelRoot == null ? null : labelRoot.findViewById(ResourceIds.labelText))).setText(this.label);
        // A null message hides its text view with GONE, so it takes no space.
        if (this.message == null) {
            View messageRoot = this.getView();
            ((TextView) (messageRoot == null ? null : messageRoot.findViewById(ResourceIds.messageText))).setVisibility(View.GONE);
        } else {
            View messageRoot = this.getView();
            ((TextView) (messageRoot == null ? null : messageRoot.findViewById(ResourceIds.messageText))).setText(this.message);
        }

        // Each string becomes one simple text row, in array order.
        ArrayAdapter adapter = new ArrayAdapter(view.getContext(), android.R.layout.simple_list_item_1, (Object[]) this.items);
        View listRoot = this.getView();
        ((ListView) (listRoot == null ? null : listRoot.findViewById(ResourceIds.itemList))).setAdapter(adapter);
        View listenerRoot = this.getView();
        ((ListView) (listenerRoot == null ? null : listenerRoot.findViewById(ResourceIds.itemList))).setOnItemClickListener((parent, itemView, position, id) -> dispatchItemClick(this, parent, itemView, position, id));
    }

    public final Function1<Integer, Unit> getOnItemSelected() {
        return (Function1<Integer, Unit>) this.onItemSelected;
    }

    public final void setOnItemSelected(Function1<? super Integer, Unit> onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        String label = arguments != null ? arguments.getString("KEY_LABEL") : null;
        // A missing label key keeps the constructor's empty string; the message has no such
        // fallback and stays null, which hides it.
        this.label = label == null ? this.label : label;

        arguments = this.getArguments();
        this.message = arguments != null ? arguments.getString("KEY_MESSAGE") : null;
        arguments = this.getArguments();
        String[] items = arguments != null ? arguments.getStringArray("KEY_ITEMS") : null;
        // Missing items likewise keep the empty array, so the list shows no rows.
        this.items = items == null ? this.items : items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_server_accout, container, false);
    }

    public static final class ItemPickerDialogFactory {
        private ItemPickerDialogFactory() {
        }

        /**
         * Supplies the default for the optional message: when bit 4 of the mask is set, the passed
         * message is replaced by null. For example, mask 4 yields a dialog with its message
         * hidden.
         */
        public static ItemPickerDialog newInstance$default(ItemPickerDialog.ItemPickerDialogFactory factory, String label, String[] items, String message, int mask, Object marker) {
            if ((mask & 4) != 0) {
                message = null;
            }

            return factory.newInstance(label, items, message);
        }

        /**
         * Label and items must be non-null; a null message is stored as such and later hides the
         * message view.
         */
        public final ItemPickerDialog newInstance(String label, String[] items, String message) {
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(items, "items");
            ItemPickerDialog dialog = new ItemPickerDialog();
            Bundle args = new Bundle();
            args.putString("KEY_LABEL", label);
            args.putStringArray("KEY_ITEMS", items);
            args.putString("KEY_MESSAGE", message);
            dialog.setArguments(args);
            return dialog;
        }

        public ItemPickerDialogFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Defaults give an empty label and no rows if the arguments lack those keys.
     */
    public ItemPickerDialog() {
        this.label = "";
        this.items = new String[0];
    }
}
