/*
 * Stores the supplied UserSession in the fragment's userContext field, injecting it from outside
 * the fragment.
 */
package com.renrivel.renrivel.screens.box.edit;

import com.renrivel.renrivel.context.UserSession;

public final class BoxEditMembersInjector {
  public static void injectFragmentDependency(BoxEditFragment fragment, UserSession userContext) {
    fragment.userContext = userContext;
  }
}
