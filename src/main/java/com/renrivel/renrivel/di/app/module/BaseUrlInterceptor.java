/*
 * OkHttp interceptor that sends every request to a host set at runtime. Until a base URL is given,
 * requests pass through unchanged.
 */
package com.renrivel.renrivel.di.app.module;

import java.io.IOException;

import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BaseUrlInterceptor implements Interceptor {

    private volatile String baseUrl;

    public final void setBaseUrl(String url) {
        baseUrl = url == null ? null : StringsKt.replace(url, "https://", "", false);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Replace the request host when a base URL has been set
        String host = this.baseUrl;
        // Reading the volatile field once into host keeps the null check and its use consistent if
        // setBaseUrl runs at the same time. Only the host changes; scheme, port, path and query
        // stay as they were.
        if (host != null) {
            HttpUrl newUrl = request
                    .url()
                    .newBuilder()
                    .host(host).build();

            request = request.newBuilder()
                    .url(newUrl)
                    .build();
        }
        return chain.proceed(request);
    }
}
