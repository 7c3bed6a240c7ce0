/*
 * Fetches sites from SiteService, unwraps the HTTP response with ResponseValidator, and converts
 * each SiteSchema into a Site. Each response becomes one emitted list. Errors from the service,
 * the validator or a missing results list reach subscribers as Flowable errors.
 */
package com.renrivel.renrivel.site;

import app.error.FieldRequiredException;
import com.renrivel.foundation.entity.SiteSchema;
import com.renrivel.foundation.entity.common.PagedList;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.api.ResponseValidator;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class SiteDataSource {

    private final SiteService mService;

    public SiteDataSource(SiteService service) {
        mService = service;
    }

    public Flowable<List<Site>> getSites() {
        return mService.getSites()
                .map(it -> {
                    // A null page or null results list raises FieldRequiredException,
                    // which the Flowable emits as an error; an empty list gives an empty result
                    // instead.
                    PagedList<SiteSchema> page = (PagedList<SiteSchema>) ResponseValidator.INSTANCE.unwrapResponse(it);
                    // The cast is unchecked; the page type comes from SiteService's declared
                    // return type.
                    List<SiteSchema> schemas = page == null ? null : page.getResults();
                    if (schemas == null) throw new FieldRequiredException(
                            "sites/sites", "sites"
                    );
                    List<Site> sites = new ArrayList<>();
                    for (SiteSchema entity : schemas) {
                        // Sites are added in the order of the results list.
                        sites.add(Site.Companion.fromSchema(entity));
                    }
                    return sites;
                });
    }

}
