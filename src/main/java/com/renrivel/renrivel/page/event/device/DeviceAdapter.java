/*
 * Shows a list of chosen devices with one header row on top. setList puts a null in front of the
 * items, the header row shows how many devices follow, and each device row shows its label and a
 * delete area. Clicks on either kind of row go to the single onItemClick callback with the adapter
 * position and the mList entry there, so a null item tells the callback the header was tapped. The
 * owner decides what each click means.
 */
package com.renrivel.renrivel.page.event.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.core.entity.LabelItem;

import app.core.base.list.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceAdapter extends ListAdapter<LabelItem> {
    /**
     * Called with (position, item), where item is null for the header row.
     */
    private final Function2<Integer, LabelItem, Unit> onItemClick;

    // A null entry at index 0 stands for the header row.
    @Override
    protected void setList(List<LabelItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Example: items [a, b] become [null, a, b], so after this call device positions start at
        // 1 and mList.size() is one more than the device count.
        ArrayList arrayList = new ArrayList();
        arrayList.add(null);
        arrayList.addAll(list);
        this.mList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than itemViewType gets the header layout.
        if (viewType == this.itemViewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_device_delete, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            DeviceViewHolder deviceViewHolder = new DeviceViewHolder(inflate);
            ((RelativeLayout) deviceViewHolder.getContainerView().findViewById(ResourceIds.rlDelete)).setOnClickListener(view -> onDeviceClick(this, deviceViewHolder, view));
            viewHolder = deviceViewHolder;
        } else {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "view");
            TextViewHolder textViewHolder2 = new TextViewHolder(inflate2);
            ((RelativeLayout) textViewHolder2.getContainerView().findViewById(ResourceIds.rlHeader)).setOnClickListener(view -> onHeaderClick(this, textViewHolder2, view));
            viewHolder = textViewHolder2;
        }
        return viewHolder;
    }

    /**
     * getAdapterPosition gives NO_POSITION while the holder is not bound to a current row, for
     * example during a removal animation; the click is dropped then instead of indexing mList with
     * -1.
     */
    private static final void onDeviceClick(DeviceAdapter deviceAdapter, RecyclerView.ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(deviceAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        deviceAdapter.onItemClick.invoke(Integer.valueOf(position), deviceAdapter.mList.get(position));
    }

    /**
     * Same flow as onDeviceClick; at the header position mList holds null, so the callback
     * receives a null item.
     */
    private static final void onHeaderClick(DeviceAdapter deviceAdapter, RecyclerView.ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(deviceAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        deviceAdapter.onItemClick.invoke(Integer.valueOf(position), deviceAdapter.mList.get(position));
    }

    /**
     * Subtracts one for the null header entry. Example: [null, a, b] gives 2 and the plural string
     * for 2 devices; [null] gives 0, which returns please_choose instead.
     */
    private final String selectedCountText() {
        int size = this.mList.size() - 1;
        if (size < 1) {
            return AppContext.INSTANCE.getApplication().getResources().getString(R.string.please_choose);
        }
        // The count is passed both as the quantity that picks the plural form and as its format
        // argument.
        String quantityString = AppContext.INSTANCE.getApplication().getResources().getQuantityString(R.plurals.n_devices_selected, size, new Object[]{Integer.valueOf(size)});
        Intrinsics.checkNotNullExpressionValue(quantityString, "{\n                application.resources.getQuantityString(R.plurals.n_devices_selected, size, size)\n            }");
        return quantityString;
    }

    public DeviceAdapter(List<LabelItem> list, Function2<? super Integer, ? super LabelItem, Unit> onItemClick) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The wildcard function type is cast to the field's exact type; it is only invoked with an
        // Integer position and a LabelItem or null.
        this.onItemClick = (Function2<Integer, LabelItem, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Header rows get their count text recomputed from the current mList on every bind.
        if (viewHolder instanceof DeviceViewHolder) {
            LabelItem labelItem = this.mList.get(position);
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
            // A device row whose mList entry is null throws here.
            Intrinsics.checkNotNullExpressionValue(labelItem, "device");
            deviceViewHolder.bind(labelItem);
        } else if (viewHolder instanceof TextViewHolder) {
            ((TextViewHolder) viewHolder).setText(selectedCountText());
        }
    }
}
