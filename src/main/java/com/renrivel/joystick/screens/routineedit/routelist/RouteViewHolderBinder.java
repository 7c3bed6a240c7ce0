package com.renrivel.joystick.screens.routineedit.routelist;

import com.renrivel.joystick.networking.api.RoboxRepository;

// Sets the repository on a route item view holder.
public final class RouteViewHolderBinder {

    /**
     * Replaces any repository the holder already had.
     */
    public static void setRouteItem(RouteSelectViewHolder holder, RoboxRepository roboxRepository) {
        holder.mRoboxRepository = roboxRepository;
    }
}
