/*
 * Dagger factory for the RxJava 2 Retrofit, built like the coroutine one but via createRetrofitRx;
 * get() pulls an OkHttpClient from the provider and rejects a null result through checkNotNull.
 */
package com.renrivel.joystick.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitRxFactory implements Factory<Retrofit> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitRxFactory(NetworkModule2 module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both Retrofit factories draw from the same client provider in ScreenComponent, so their
    // Retrofit instances share one OkHttpClient and its interceptors.
    return provideRetrofitRx(module, okHttpClientProvider.get());
  }

  public static RetrofitRxFactory create(
      NetworkModule2 module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitRxFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitRx(
      NetworkModule2 instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.createRetrofitRx(okHttpClient));
  }
}
