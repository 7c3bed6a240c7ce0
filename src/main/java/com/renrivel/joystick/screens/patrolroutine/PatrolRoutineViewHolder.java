/*
 * Fills one patrol routine card and sends its clicks back to the caller. The holder keeps the
 * inflated row and the three callbacks for its whole life. Each bind call looks up the card, two
 * text views and two buttons by id. It shows the item's selection, name and id, and attaches fresh
 * listeners that pass that same item to the matching callback.
 */
package com.renrivel.joystick.screens.patrolroutine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.patrol.PatrolRoutine;

import app.core.base.list.SelectableItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineViewHolder extends RecyclerView.ViewHolder {
    private final Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemClick;
    private final Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemEdit;
    private final Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemDelete;
    private final View containerView;

    public PatrolRoutineViewHolder(View containerView, Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemClick,
                                   Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemEdit, Function1<? super SelectableItem<PatrolRoutine>, Unit> onItemDelete) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemEdit, "onItemEdit");
        Intrinsics.checkNotNullParameter(onItemDelete, "onItemDelete");
        this.containerView = containerView;
        this.onItemClick = onItemClick;
        this.onItemEdit = onItemEdit;
        this.onItemDelete = onItemDelete;
    }

    /**
     * Every listener is replaced on each call and captures the item given here, so a recycled
     * holder reports only the item it currently shows. position is accepted but not used. The row
     * layout must contain all five ids; otherwise findViewById returns null and the next call on
     * the cast result throws.
     */
    public final void bind(SelectableItem<PatrolRoutine> routine, int position)  {
        Intrinsics.checkNotNullParameter(routine, "routine");
        View view = getContainerView();
        ((MaterialCardView) (view == null ? null : view.findViewById(JoystickIdRes.cardView))).setChecked(routine.isSelected());
        view = getContainerView();
        ((MaterialCardView) (view == null ? null : view.findViewById(JoystickIdRes.cardView)))
                .setOnClickListener(clicked -> onItemClick.invoke(routine));
        view = getContainerView();
        ((TextView) (view == null ? null : view.findViewById(JoystickIdRes.text_view_routine_name))).setText(routine.getItem().getName());
        view = getContainerView();
        ((TextView) (view == null ? null : view.findViewById(JoystickIdRes.text_view_routine_id))).setText(routine.getItem().getId());
        view = getContainerView();
        ((Button) (view == null ? null : view.findViewById(JoystickIdRes.button_edit)))
                .setOnClickListener(clicked -> onItemEdit.invoke(routine));
        view = getContainerView();
        ((Button) (view == null ? null : view.findViewById(JoystickIdRes.button_delete)))
                .setOnClickListener(clicked -> onItemDelete.invoke(routine));
    }

    public View getContainerView() {
        return this.containerView;
    }
}
