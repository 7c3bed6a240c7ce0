/*
 * Binds one elevator step of a patrol routine to a list row. bind writes the two floors into a
 * text view and wires the edit and delete icons to the callbacks given at construction, and each
 * callback gets back the same TakeElevatorAction that was bound. The listeners are replaced on
 * every bind, so a recycled row always reports the action it currently shows.
 */
package com.renrivel.joystick.screens.routineedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.patrol.TakeElevatorAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ElevatorActionViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    /**
     * Called with the bound action when the edit icon is tapped; what editing means is decided by
     * whoever built the holder.
     */
    private final Function1<TakeElevatorAction, Unit> onElevatorEdit;
    private final Function1<TakeElevatorAction, Unit> onElevatorDelete;

    /**
     * The tapped view is ignored; the action reported is the one captured when bind installed the
     * listener.
     */
    private static void onEditClicked(ElevatorActionViewHolder holder, TakeElevatorAction takeElevatorAction, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(takeElevatorAction, "$takeElevatorAction");
        holder.onElevatorEdit.invoke(takeElevatorAction);
    }

    private static void onDeleteClicked(ElevatorActionViewHolder holder, TakeElevatorAction takeElevatorAction, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(takeElevatorAction, "$takeElevatorAction");
        holder.onElevatorDelete.invoke(takeElevatorAction);
    }

    /**
     * Must run each time the row is reused. Each call looks up the three child views again and
     * installs new listeners that capture this action; floors 2 and 5, for example, show as "2 ->
     * 5".
     */
    public void bind(TakeElevatorAction takeElevatorAction) {
        Intrinsics.checkNotNullParameter(takeElevatorAction, "takeElevatorAction");
        // The constructor rejects a null container, so the null branches in these lookups are
        // never taken.
        View view = this.getContainerView();
        ((TextView) (view == null ? null : view.findViewById(JoystickIdRes.tv_elevator_floors)))
                .setText(takeElevatorAction.getFromFloor() + " -> " + takeElevatorAction.getToFloor());
        View editParent = this.getContainerView();
        View editButton = editParent == null ? null : editParent.findViewById(JoystickIdRes.iv_edit_elevator);
        ((ImageView) editButton).setOnClickListener(clicked -> onEditClicked(this, takeElevatorAction, clicked));
        View deleteParent = this.getContainerView();
        ((ImageView) (deleteParent != null ? deleteParent.findViewById(JoystickIdRes.iv_delete_elevator) : null))
                .setOnClickListener(clicked -> onDeleteClicked(this, takeElevatorAction, clicked));
    }

    public View getContainerView() {
        return this.containerView;
    }

    /**
     * The callbacks may accept any supertype of TakeElevatorAction; the casts only narrow how they
     * are stored, since they are invoked with TakeElevatorAction values alone.
     */
    public ElevatorActionViewHolder(View containerView, Function1<? super TakeElevatorAction, Unit> onElevatorEdit, Function1<? super TakeElevatorAction, Unit> onElevatorDelete) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onElevatorEdit, "onElevatorEdit");
        Intrinsics.checkNotNullParameter(onElevatorDelete, "onElevatorDelete");
        this.containerView = containerView;
        this.onElevatorEdit = (Function1<TakeElevatorAction, Unit>) onElevatorEdit;
        this.onElevatorDelete = (Function1<TakeElevatorAction, Unit>) onElevatorDelete;
    }
}
