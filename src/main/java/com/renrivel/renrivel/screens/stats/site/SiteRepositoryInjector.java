/*
 * Sets SiteActivity's public repository field from outside the activity, for dependency injection.
 */
package com.renrivel.renrivel.screens.stats.site;

import com.renrivel.renrivel.site.SiteRepository;

public final class SiteRepositoryInjector {
    public static void injectRepository(SiteActivity activity, SiteRepository siteRepository) {
        activity.siteRepository = siteRepository;
    }
}
