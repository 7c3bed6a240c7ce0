/*
 * Gives an event view holder its user session by writing the holder's userContext field directly.
 */
package com.renrivel.renrivel.page.main.events;

import com.renrivel.renrivel.context.UserSession;

public final class EventHolderInjector {

  public static void injectContext(EventViewHolder target, UserSession context) {
    target.userContext = context;
  }
}
