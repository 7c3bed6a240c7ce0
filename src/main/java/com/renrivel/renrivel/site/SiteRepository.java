/*
 * Keeps an in-memory cache of sites, keyed by id, in front of SiteDataSource. getSites reloads
 * from the source while the dirty flag is set and otherwise emits a snapshot of the cache as one
 * list. reset and markDirty both set the flag; reset also empties the cache and clears the cursor,
 * which this class only stores.
 */
package com.renrivel.renrivel.site;

import com.renrivel.renrivel.c.site.Site;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public final class SiteRepository {

    private final SiteDataSource mSiteDataSource;

    private final Map<Integer, Site> mCachedSites;
    private boolean mCacheIsDirty;
    private Integer cursor;

    public SiteRepository(SiteDataSource mSiteDataSource) {
        this.mSiteDataSource = mSiteDataSource;

        // A LinkedHashMap keeps insertion order, so cached lists follow the order the last load
        // returned.
        mCachedSites = Collections.synchronizedMap(new LinkedHashMap<>());
        // Starting dirty makes the first getSites call load from the source.
        mCacheIsDirty = true;
    }

    public void reset() {
        mCachedSites.clear();
        mCacheIsDirty = true;
        setCursor(null);
    }

    public Site findSite(Integer id) {
        // Returns null when the id is not cached, including while a reload is pending after
        // reset().
        return mCachedSites.get(id);
    }

    public Integer getCursor() {
        return cursor;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public Flowable<List<Site>> getSites() {
        Timber.i("cacheIsDirty: " + mCacheIsDirty);
        if (mCacheIsDirty) {
            return loadSites();
        } else {
            // just return cached sites
            return Flowable
                    .fromIterable(new ArrayList<>(mCachedSites.values()))
                    .toList()
                    .toFlowable();
        }
    }

    private Flowable<List<Site>> loadSites() {
        return mSiteDataSource.getSites()
                // the reload's answer replaces the cache; cleared only now, as other loads read it meanwhile
                .doOnNext(sites -> mCachedSites.clear())
                .flatMap(sites ->
                        Flowable.fromIterable(sites)
                                .doOnNext(site -> mCachedSites.put(site.getId(), site))
                )
                .toList()
                .toFlowable()
                .doOnComplete(() -> mCacheIsDirty = false);
    }

    public void markDirty() {
        mCacheIsDirty = true;
    }

}
