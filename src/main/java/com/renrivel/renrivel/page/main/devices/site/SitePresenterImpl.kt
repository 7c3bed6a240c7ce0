/*
 * Shows sites loaded from the repository, each wrapped in a SelectableItem whose selection is
 * prefilled from the ids passed in, and lets the view search, single-select or deselect them
 * before returning the chosen sites. onStart triggers loadSites, which fetches on the io scheduler
 * and switches back to the main thread, where toSelectables rebuilds the full and filtered lists
 * and recounts the selection. Search, select and deselect all change the same SelectableItem
 * objects, so a choice made while filtered is still marked in the full list that confirmSelection
 * reads.
 */
package com.renrivel.renrivel.page.main.devices.site

import app.core.base.list.SelectableItem
import com.renrivel.renrivel.site.SiteRepository
import com.renrivel.renrivel.c.site.Site
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SitePresenterImpl(
    private val siteRepository: SiteRepository,
    private val view: SiteView,
    private val selectedIds: List<Int>?,
) : SitePresenter {

    private val disposables = CompositeDisposable()

    /**
     * sites holds every loaded item, while filteredSites is the list handed to the view, and both
     * refer to the same item objects.
     */
    private var sites: MutableList<SelectableItem<Site>> = mutableListOf()
    private var filteredSites: MutableList<SelectableItem<Site>> = mutableListOf()

    /**
     * Recomputed from selectedIds on each load, then adjusted by selectSite and deselectSite.
     */
    private var selectedCount = 0

    init {
        view.setPresenter(this)
    }

    override fun reset() {
    }

    override fun selectAll() {
    }

    override fun confirmSelection() {
        // Reads the full list, not the filtered one, so selected sites hidden by the current
        // search are still returned.
        val selectedSites = sites.filter { it.isSelected }
            .map {
                it.item
            }

        view.finishWithSites(ArrayList(selectedSites))
    }

    override fun deselectSite(site: SelectableItem<Site>) {
        if (site.isSelected) {
            site.isSelected = false //if site is selected, and selected again, deselect it
            selectedCount--
        }
        view.showSites(filteredSites)
        view.showSelectedCount(selectedCount)
    }

    /**
     * Single selection: every site is cleared first, so the passed item ends up the only selected
     * one and the count becomes 1.
     */
    override fun selectSite(site: SelectableItem<Site>) {
        // Deselect all sites
        for (site in sites) {
            site.isSelected = false
        }
        selectedCount = 0
        if (!site.isSelected) {
            site.isSelected = true
            selectedCount++ // Increment at the end
        }
        view.showSites(filteredSites)
    }

    override fun search(query: String) {
        // An empty query restores a copy of the full list, while any other query refills
        // filteredSites in place.
        if (query.isEmpty()) {
            filteredSites = sites.toMutableList()
            view.showSites(filteredSites)
        } else {
            val filtered = filterSites(query)
            view.showSites(filtered)
        }
    }

    private fun filterSites(query: String): MutableList<SelectableItem<Site>> {
        filteredSites.clear()

        // Both sides are lowercased, so the query "North" matches a site named "northgate".
        val lowerCaseQuery = query.lowercase()

        sites.filterTo(filteredSites) {
            it.item.name.lowercase().contains(lowerCaseQuery, ignoreCase = false)
        }

        return filteredSites
    }

    override fun refresh(refresh: Boolean) {
        if (refresh) {
            loadSites()
        }
    }

    override fun onStart() {
        refresh(true)
    }

    private fun loadSites() {
        view.setRefreshing(true)
        disposables.add(siteRepository.getSites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { toSelectables(it) }
            .subscribeBy(
                onError = {
                    view.setRefreshing(false)
                    view.onConfirm(null, it.message, null, null)
                },
                onNext = {
                    view.setRefreshing(false)
                    view.showSites(it)
                    view.showSelectedCount(selectedCount)
                }
            )
        )
    }

    /**
     * A null list gives an empty result and a count of 0; with selectedIds [3, 7] and loaded ids
     * 1, 3, 5, only site 3 is marked and the count is 1.
     */
    private fun toSelectables(list: List<Site>?): MutableList<SelectableItem<Site>> {
        val sites = mutableListOf<SelectableItem<Site>>()

        selectedCount = 0
        list?.forEach { site ->
            val selectable: SelectableItem<Site> = SelectableItem(site)
            val isSiteSelected = selectedIds?.contains(site.id) ?: false

            if (isSiteSelected) {
                selectable.isSelected = true
                selectedCount++
            }
            sites.add(selectable)
        }

        this.sites = sites
        filteredSites = sites.toMutableList()
        return sites
    }

    override fun onDestroy() {
        // Clearing disposes a pending load, so its callbacks no longer reach the view.
        disposables.clear()
    }
}
