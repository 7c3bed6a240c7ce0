/*
 * Binds one map action to a list row. It shows the action's map name, or a default name when that
 * is null or empty, plus the map id. It also routes the row's edit, delete and add buttons to
 * callbacks supplied to the constructor. The callbacks are fixed per holder, while bind runs each
 * time the row shows a new item and replaces the click listeners, so each click reports the action
 * most recently bound rather than one from an earlier use of the recycled row.
 */
package com.renrivel.joystick.screens.routineedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.patrol.MapAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MapActionViewHolder extends RecyclerView.ViewHolder {
    private final View root;
    private final Function1<MapAction, kotlin.Unit> onEdit;
    private final Function1<MapAction, kotlin.Unit> onDelete;
    /**
     * All three callbacks receive the MapAction that was bound when the button was tapped.
     */
    private final Function1<MapAction, kotlin.Unit> onAdd;

    public MapActionViewHolder(View containerView, Function1<? super MapAction, kotlin.Unit> onMapEdit,
                               Function1<? super MapAction, kotlin.Unit> onMapDelete, Function1<? super MapAction,
                    kotlin.Unit> onMapAdd) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onMapEdit, "onMapEdit");
        Intrinsics.checkNotNullParameter(onMapDelete, "onMapDelete");
        Intrinsics.checkNotNullParameter(onMapAdd, "onMapAdd");
        this.root = containerView;
        this.onEdit = (Function1<MapAction, kotlin.Unit>) onMapEdit;
        this.onDelete = (Function1<MapAction, kotlin.Unit>) onMapDelete;
        this.onAdd = (Function1<MapAction, kotlin.Unit>) onMapAdd;
    }

    private static final void onEditClick(MapActionViewHolder this$0, MapAction mapAction, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(mapAction, "$mapAction");
        this$0.onEdit.invoke(mapAction);
    }

    private static final void onDeleteClick(MapActionViewHolder this$0, MapAction mapAction, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(mapAction, "$mapAction");
        this$0.onDelete.invoke(mapAction);
    }

    private static final void onAddClick(MapActionViewHolder this$0, MapAction mapAction, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(mapAction, "$mapAction");
        this$0.onAdd.invoke(mapAction);
    }

    /**
     * Runs for each item shown. The buttons report nothing until it has run, since their listeners
     * are only set here.
     */
    public final void bind(MapAction mapAction) {
        Intrinsics.checkNotNullParameter(mapAction, "mapAction");
        CharSequence mapName = mapAction.getMapName();
        boolean empty = mapName == null || mapName.length() == 0;
        if (empty) {
            View fallbackRoot = this.getRoot();
            // The default name string is looked up through the context of the id view.
            mapName = ((TextView) fallbackRoot.findViewById(JoystickIdRes.mapId)).getContext().getString(JoystickStringRes.defaultMapName);
        }

        View nameRoot = this.getRoot();
        ((TextView) nameRoot.findViewById(JoystickIdRes.mapName)).setText(mapName);
        View idRoot = this.getRoot();
        ((TextView) idRoot.findViewById(JoystickIdRes.mapId)).setText(mapAction.getMapId());
        View editRoot = this.getRoot();
        ((ImageView) editRoot.findViewById(JoystickIdRes.editButton)).setOnClickListener((view) -> {
            MapActionViewHolder.onEditClick(this, mapAction, view);
        });
        View deleteRoot = this.getRoot();
        ((ImageView) (deleteRoot.findViewById(JoystickIdRes.deleteButton))).setOnClickListener(
                (view) -> {
                    MapActionViewHolder.onDeleteClick(this, mapAction, view);
                });
        View addRoot = this.getRoot();
        ((ImageView) (addRoot.findViewById(JoystickIdRes.addButton))).setOnClickListener(
                (view) -> {
                    MapActionViewHolder.onAddClick(this, mapAction, view);
                });
    }

    public View getRoot() {
        return this.root;
    }
}
