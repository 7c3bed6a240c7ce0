/*
 * Gives an events fragment its user session by writing the fragment's userContext field directly.
 */
package com.renrivel.renrivel.page.main.events;

import com.renrivel.renrivel.context.UserSession;

public final class EventsFragmentInjector {

  public static void injectContext(EventsFragment target, UserSession context) {
    target.userContext = context;
  }
}
