/*
 * Assigns the given UserSession straight to a BoxesFragment's userContext field, with no other
 * work.
 */
package com.renrivel.renrivel.screens.box.boxes;

import com.renrivel.renrivel.context.UserSession;

public final class BoxesFragmentMembersInjector {
  public static void injectContext(BoxesFragment instance, UserSession userContext) {
    instance.userContext = userContext;
  }
}
