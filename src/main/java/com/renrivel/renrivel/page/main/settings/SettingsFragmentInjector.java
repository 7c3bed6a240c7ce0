/*
 * Static setters that assign the API client and user session directly into SettingsFragment's
 * public fields, so an injection step can fill the values that the fragment's getters check.
 */
package com.renrivel.renrivel.page.main.settings;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.api.ApiClient;

public final class SettingsFragmentInjector {
    public static void setHttpDataSource(SettingsFragment instance, ApiClient apiClient) {
        instance.httpDataSource = apiClient;
    }

    public static void setUserContext(SettingsFragment instance, UserSession userSession) {
        instance.userContext = userSession;
    }
}
