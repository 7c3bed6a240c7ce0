/*
 * Assigns the given BoxRepository to the activity's public boxRepository field from outside the
 * activity.
 */
package com.renrivel.renrivel.screens.box.version;

import com.renrivel.renrivel.box.cache.BoxRepository;

public final class BoxVersionMembersInjector {
  public static void injectBoxRepository(BoxVersionActivity instance, BoxRepository boxRepository) {
    instance.boxRepository = boxRepository;
  }
}
