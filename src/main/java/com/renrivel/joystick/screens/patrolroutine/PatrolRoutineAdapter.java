/*
 * Shows a list of selectable patrol routines in a RecyclerView, one card per routine. The adapter
 * keeps the items in the inherited mList and inflates the row layout for each new holder, handing
 * it the three callbacks it received. On binding it passes the item at that position to the
 * holder, which ties the callbacks to that item. New data goes through setItems, which rebinds
 * every row.
 */
package com.renrivel.joystick.screens.patrolroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.LayoutIds;
import com.renrivel.joystick.patrol.PatrolRoutine;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineAdapter extends ListAdapter<SelectableItem<PatrolRoutine>> {
    private final Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemClick;
    private final Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemEdit;
    private final Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemDelete;

    public PatrolRoutineAdapter(
            List<SelectableItem<PatrolRoutine>> list,
            Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemClick,
            Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemEdit,
            Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemDelete
    )  {
        // The list goes to ListAdapter, which holds it as mList, before any of the null checks
        // below run.
        super(list);
        Intrinsics.checkNotNullParameter(list, "routines");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemEdit, "onItemEdit");
        Intrinsics.checkNotNullParameter(onItemDelete, "onItemDelete");
        this.onItemClick = onItemClick;
        this.onItemEdit = onItemEdit;
        this.onItemDelete = onItemDelete;
    }

    @Override
    public void setItems(List<SelectableItem<PatrolRoutine>> list)  {
        Intrinsics.checkNotNullParameter(list, "list");
        // Clearing and refilling keeps the same mList instance rather than swapping it. No
        // per-item change is reported, so notifyDataSetChanged redraws every row.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound, though onCreateViewHolder only ever creates
        // this type.
        if (holder instanceof PatrolRoutineViewHolder) {
            PatrolRoutineViewHolder viewHolder = (PatrolRoutineViewHolder)holder;
            SelectableItem item = mList.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
            viewHolder.bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_patrol_routine, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PatrolRoutineViewHolder(view, onItemClick, onItemEdit, onItemDelete);
    }
}
