/*
 * Binds one route action to a list row. It writes the route name together with its loop setting
 * into a single text view, shows the route id, and wires the edit and delete buttons to callbacks
 * given to the constructor. A null or empty name falls back to a default string before formatting.
 * bind runs for each item shown and replaces the click listeners, so taps report the route action
 * bound last.
 */
package com.renrivel.joystick.screens.routineedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.patrol.RouteAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RouteActionViewHolder extends RecyclerView.ViewHolder {
    private final View root;
    private final Function1<RouteAction, kotlin.Unit> onEdit;
    private final Function1<RouteAction, kotlin.Unit> onDelete;

    public RouteActionViewHolder(View containerView, Function1<? super RouteAction, kotlin.Unit> onRouteEdit,
                                 Function1<? super RouteAction, kotlin.Unit> onRouteDelete) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onRouteEdit, "onRouteEdit");
        Intrinsics.checkNotNullParameter(onRouteDelete, "onRouteDelete");
        this.root = containerView;
        this.onEdit = (Function1<RouteAction, kotlin.Unit>) onRouteEdit;
        this.onDelete = (Function1<RouteAction, kotlin.Unit>) onRouteDelete;
    }

    private static final void onEditClick(RouteActionViewHolder this$0, RouteAction routeAction, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(routeAction, "$routeAction");
        this$0.onEdit.invoke(routeAction);
    }

    private static final void onDeleteClick(RouteActionViewHolder this$0, RouteAction routeAction, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(routeAction, "$routeAction");
        this$0.onDelete.invoke(routeAction);
    }

    /**
     * The routeName view serves twice: its context supplies the default name and the format
     * strings, and it receives the final text.
     */
    public final void bind(RouteAction routeAction) {
        Intrinsics.checkNotNullParameter(routeAction, "routeAction");
        CharSequence routeName = routeAction.getRouteName();
        boolean empty = routeName == null || routeName.length() == 0;
        if (empty) {
            View fallbackRoot = this.getRoot();
            routeName = ((TextView) fallbackRoot.findViewById(JoystickIdRes.routeName)).getContext().getString(JoystickStringRes.defaultRouteName);
        }

        // -1 means the route loops forever
        if (routeAction.getLoop() == -1) {
            // Infinite uses routeLoopInfinite with only the name. Any other value goes through
            // routeLoopCount with the name and the loop number, so a loop of 3 formats the name
            // together with 3.
            View loopRoot = this.getRoot();
            ((TextView) loopRoot.findViewById(JoystickIdRes.routeName)).setText(((TextView) loopRoot.findViewById(JoystickIdRes.routeName)).getContext().getString(JoystickStringRes.routeLoopInfinite, routeName));
        } else {
            View loopRoot = this.getRoot();
            ((TextView) loopRoot.findViewById(JoystickIdRes.routeName)).setText(((TextView) loopRoot.findViewById(JoystickIdRes.routeName)).getContext().getString(JoystickStringRes.routeLoopCount, routeName, routeAction.getLoop()));
        }

        View idRoot = this.getRoot();
        ((TextView) idRoot.findViewById(JoystickIdRes.routeId)).setText(routeAction.getRouteId());
        // The edit and delete callbacks receive the routeAction captured by each lambda, replacing
        // listeners from any earlier bind.
        View editRoot = this.getRoot();
        ((ImageView) editRoot.findViewById(JoystickIdRes.editButton)).setOnClickListener((view) -> {
            RouteActionViewHolder.onEditClick(this, routeAction, view);
        });
        View deleteRoot = this.getRoot();
        ((ImageView) (deleteRoot.findViewById(JoystickIdRes.deleteButton))).setOnClickListener(
                (view) -> {
                    RouteActionViewHolder.onDeleteClick(this, routeAction, view);
                });
    }

    public View getRoot() {
        return this.root;
    }
}
