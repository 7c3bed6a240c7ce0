/*
 * Assigns the given UserSession to the fragment's userContext field, so that field must be visible
 * within this package.
 */
package com.renrivel.renrivel.page.main.inspection.routine;

import com.renrivel.renrivel.context.UserSession;

public final class PatrolRoutineFragmentInjector {
  public static void injectContext(PatrolRoutineFragment patrolRoutineFragment,
      UserSession userSession) {
    patrolRoutineFragment.userContext = userSession;
  }
}
