/*
 * Sets SiteActivity's public siteRepository field from outside. SiteActivity.getSiteRepository
 * throws if this has not run before the repository is read.
 */
package com.renrivel.renrivel.page.main.devices.site;

import com.renrivel.renrivel.site.SiteRepository;

/**
 * Injects the site repository into SiteActivity.
 */
public final class DeviceSiteActivityInjector {

    public static void injectSiteRepository(
            final SiteActivity siteActivity,
            final SiteRepository siteRepository) {
        siteActivity.siteRepository = siteRepository;
    }
}
