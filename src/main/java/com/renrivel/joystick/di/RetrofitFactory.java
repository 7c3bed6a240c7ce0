/*
 * Dagger factory for the coroutine-adapter Retrofit: get() takes a client from the injected
 * provider and passes it with the module to createRetrofit, rejecting a null result through
 * checkNotNull.
 */
package com.renrivel.joystick.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(NetworkModule2 module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is read on each get(), so reuse of one client depends on that provider
    // caching its value, as the DoubleCheck wrapper in ScreenComponent does.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static RetrofitFactory create(
      NetworkModule2 module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule2 instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.createRetrofit(okHttpClient));
  }
}
