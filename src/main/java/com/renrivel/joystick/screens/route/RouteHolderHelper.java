/*
 * Gives a route row holder its repository by writing the holder's package-visible field directly.
 */
package com.renrivel.joystick.screens.route;

import com.renrivel.joystick.networking.api.RoboxRepository;

public final class RouteHolderHelper {

    public static void setHolderData(RouteItemViewHolder itemViewHolder, RoboxRepository roboxRepository) {
        itemViewHolder.mRoboxRepository = roboxRepository;
    }

}
