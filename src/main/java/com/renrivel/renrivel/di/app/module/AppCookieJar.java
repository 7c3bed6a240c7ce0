package com.renrivel.renrivel.di.app.module;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.List;

import kotlin.text.StringsKt;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * Cookie jar that persists cookies through PersistentCookieJar, except those from login responses,
 * and logs the name of every cookie it does save.
 */
public final class AppCookieJar extends PersistentCookieJar {

	public AppCookieJar(
			CookieCache cookieCache,
			CookiePersistor cookiePersistor
	) {
		super(cookieCache, cookiePersistor);
	}

	@Override
	public void saveFromResponse(
			HttpUrl url,
			List<Cookie> cookies
	) {
		// Cookies from the login response are not persisted
		if (StringsKt.contains(url.toString(), "api/v1/user/auth/login", false)) {
			// The match is a case-sensitive substring test on the whole URL string, query
			// included. Cookies skipped here are not logged either.
			return;
		}

		super.saveFromResponse(url, cookies);

		for (Cookie cookie : cookies) {
			Timber.i("url=[" + url + "], cookie=[" + cookie.name() + "]");
		}
	}
}
