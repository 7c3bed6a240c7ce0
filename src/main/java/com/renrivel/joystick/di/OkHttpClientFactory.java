/*
 * Dagger factory that produces an OkHttpClient by calling createOkHttpClient on its NetworkModule2
 * on every get(); it does not cache, and a null result fails through checkNotNull.
 */
package com.renrivel.joystick.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  public OkHttpClientFactory(NetworkModule2 module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClientFactory create(NetworkModule2 module) {
    return new OkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule2 instance) {
    return Preconditions.checkNotNull(instance.createOkHttpClient());
  }
}
