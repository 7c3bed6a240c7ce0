/*
 * Assigns a session and an API client into two fields of a MainActivity, one static method per
 * field, with no checks on either value.
 */
package com.renrivel.renrivel.page.main;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.api.ApiClient;

public final class MainActivityInjector {
    public static void injectSession(MainActivity mainActivity, UserSession userSession) {
        mainActivity.userContext = userSession;
    }

    public static void injectRouter(MainActivity mainActivity, ApiClient apiClient) {
        mainActivity.httpDataSource = apiClient;
    }
}
