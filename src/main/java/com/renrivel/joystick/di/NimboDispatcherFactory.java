/*
 * Dagger factory that supplies a RobotEventHandler from NetworkModule.provideNimboDispatcher; it
 * takes no provider inputs, and each get() returns a new handler.
 */
package com.renrivel.joystick.di;

import com.renrivel.joystick.networking.handler.RobotEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NimboDispatcherFactory implements Factory<RobotEventHandler> {
  private final NetworkModule module;

  public NimboDispatcherFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RobotEventHandler get() {
    return proxyProvideNimboDispatcher(module);
  }

  public static NimboDispatcherFactory create(NetworkModule module) {
    return new NimboDispatcherFactory(module);
  }

  public static RobotEventHandler proxyProvideNimboDispatcher(NetworkModule instance) {
    RobotEventHandler robotEventHandler = instance.provideNimboDispatcher();
    // Throws NullPointerException on a null result.
    Preconditions.checkNotNull(robotEventHandler);
    return robotEventHandler;
  }
}
