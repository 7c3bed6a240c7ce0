package com.renrivel.joystick.screens.routineedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.patrol.MapAction;

import k.b0.b.l_2;
import k.b0.c.h_2;

/**
 * Row for one map action. Edit, delete and add clicks are each forwarded to their own callback
 * with the bound item.
 */
public final class MapActionViewHolder extends RecyclerView.e0 {
    private final View root;
    private final l_2<MapAction, k.v> onEdit;
    private final l_2<MapAction, k.v> onDelete;
    private final l_2<MapAction, k.v> onAdd;

    public MapActionViewHolder(View containerView, l_2<? super MapAction, k.v> onMapEdit,
                               l_2<? super MapAction, k.v> onMapDelete, l_2<? super MapAction,
                    k.v> onMapAdd) {
        super(containerView);
        h_2.g(containerView, "containerView");
        h_2.g(onMapEdit, "onMapEdit");
        h_2.g(onMapDelete, "onMapDelete");
        h_2.g(onMapAdd, "onMapAdd");
        this.root = containerView;
        this.onEdit = (l_2<MapAction, k.v>) onMapEdit;
        this.onDelete = (l_2<MapAction, k.v>) onMapDelete;
        this.onAdd = (l_2<MapAction, k.v>) onMapAdd;
    }

    private static final void onEditClick(MapActionViewHolder this$0, MapAction mapAction, View view) {
        h_2.g(this$0, "this$0");
        h_2.g(mapAction, "$mapAction");
        this$0.onEdit.h(mapAction);
    }

    private static final void onDeleteClick(MapActionViewHolder this$0, MapAction mapAction, View view) {
        h_2.g(this$0, "this$0");
        h_2.g(mapAction, "$mapAction");
        this$0.onDelete.h(mapAction);
    }

    private static final void onAddClick(MapActionViewHolder this$0, MapAction mapAction, View view) {
        h_2.g(this$0, "this$0");
        h_2.g(mapAction, "$mapAction");
        this$0.onAdd.h(mapAction);
    }

    /**
     * Called again for each reuse of the row. Every listener is replaced here, so clicks always
     * report the most recently bound item.
     */
    public final void bind(MapAction mapAction) {
        h_2.g(mapAction, "mapAction");
        CharSequence mapName = mapAction.getMapName();
        // Both a null name and a zero-length name fall back to the localized default map name.
        boolean empty = mapName == null || mapName.length() == 0;
        if (empty) {
            View fallbackRoot = this.getRoot();
            // The mapId view is used only for its context, to resolve the default name string.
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
