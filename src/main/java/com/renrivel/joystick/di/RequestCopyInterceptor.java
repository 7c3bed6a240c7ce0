package com.renrivel.joystick.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Passes on a rebuilt copy of each request. */
public final class RequestCopyInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The rebuilt request keeps the original URL, method, headers and body, so the call
        // proceeds with the same content.
        return chain.proceed(chain.request().newBuilder().build());
    }
}
