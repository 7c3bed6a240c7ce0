/*
 * Writes the ApiClient into a TimeZoneActivity's public httpDataSource field without any check, so
 * a null client is stored as given.
 */
package com.renrivel.renrivel.page.setting.timezone;

import com.renrivel.renrivel.api.ApiClient;

public final class TimeZoneActivityInjector {
    public static void injectHttpDataSource(TimeZoneActivity instance, ApiClient httpDataSource) {
        instance.httpDataSource = httpDataSource;
    }
}
