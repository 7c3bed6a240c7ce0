package com.renrivel.renrivel.di.app.module;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import com.renrivel.renrivel.context.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fails a request with IOException before it is sent if the subclass reports no network or the
 * configured API host cannot be resolved.
 */
public abstract class ConnectivityInterceptor implements Interceptor {

	public abstract boolean isNetworkAvailable();

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		if (!isNetworkAvailable()) {
			throw new IOException("network_not_available");
		}

		// Resolve the API host to check that the server can be reached
		try {
			// DNS resolution runs on the calling thread for every request, so each call pays the
			// lookup latency.
			if (InetAddress.getByName(ApiConfig.INSTANCE.getRestApi().replace("https://", ""))
					.getHostAddress().equals("")) {
				throw new IOException("server_unreachable");
			}
		} catch (UnknownHostException e) {
			throw new IOException("server_unreachable");
		}

		return chain.proceed(request);
	}

}
