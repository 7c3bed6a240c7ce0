/*
 * Builds an AppCookieJar from the Application through NetworkModule.provideCookieJar and rejects
 * null. Each get() takes the Application and calls the module again, so no jar is cached here.
 */
package com.renrivel.renrivel.di.app.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CookieJarProvider implements Factory<AppCookieJar> {
	private final NetworkModule module;

	private final Provider<Application> applicationProvider;

	public CookieJarProvider(NetworkModule module, Provider<Application> applicationProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
	}

	public static CookieJarProvider create(
			NetworkModule module,
			Provider<Application> applicationProvider
	) {
		return new CookieJarProvider(module, applicationProvider);
	}

	/**
	 * Static form for callers that already hold an Application; a null from the module throws
	 * NullPointerException.
	 */
	public static AppCookieJar proxyProvideCookieJar(NetworkModule instance, Application application) {
		AppCookieJar cc = instance.provideCookieJar(application);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public AppCookieJar get() {
		return proxyProvideCookieJar(
				module,
				applicationProvider.get()
		);
	}
}
