/*
 * Writes the user session into the workspace fragment's public field, which is read back through
 * getUserContext.
 */
package com.renrivel.renrivel.screens.boarding.workspace;

import com.renrivel.renrivel.context.UserSession;

public final class UserContextInjector {
  public static void setUserContext(WorkspaceFragment instance, UserSession valueToInject) {
    instance.userContext = valueToInject;
  }
}
