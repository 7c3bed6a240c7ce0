/*
 * Sets the site repository on a SiteActivity by writing its public field directly.
 */
package com.renrivel.renrivel.page.event.site;

import com.renrivel.renrivel.site.SiteRepository;

public final class SiteActivityInjector {
    public static void injectSiteRepository(SiteActivity siteActivity, SiteRepository siteRepository) {
        siteActivity.siteRepository = siteRepository;
    }
}
