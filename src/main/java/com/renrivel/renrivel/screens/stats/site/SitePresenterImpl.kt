/*
 * Lets the user pick a site from the repository's list, with search and a one-at-a-time selection,
 * and hands the chosen sites back to the view. A fetch turns each site into a selectable item,
 * pre-selecting those whose id is in selectedIds and counting them. Both lists are then rebuilt.
 * Search narrows filteredSites, while tap handlers flip flags on the shared items and update
 * selectedCount. The view redraws after every change. onStart triggers the first fetch, and
 * onDestroy cancels any fetch still running.
 */
package com.renrivel.renrivel.screens.stats.site

import com.renrivel.renrivel.site.SiteRepository
import com.renrivel.renrivel.c.site.Site
import app.core.base.list.SelectableItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SitePresenterImpl(
    private val siteRepository: SiteRepository,
    private val view: SiteView,
    private val selectedIds: List<Int>?
) : SitePresenter {

    private val disposables = CompositeDisposable()
    /**
     * Rebuilt by each fetch, set to 1 by a selection tap and lowered by a deselection.
     */
    private var selectedCount: Int = 0
    /**
     * Holds the full list from the last fetch; filteredSites holds the same item objects, so a
     * flag set through either list is seen in both.
     */
    private var sites: MutableList<SelectableItem<Site>> = mutableListOf()
    private var filteredSites: MutableList<SelectableItem<Site>> = mutableListOf()

    init {
        view.setPresenter(this)
    }

    private fun fetchSites() {
        // Each result and each error turns the refreshing state back off.
        view.setRefreshing(true)
        val observable = siteRepository.getSites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Mapped on the main thread, where taps change the same lists and count.
            .map(this::mapSitesToSelectable)
        disposables.add(
            observable.subscribeBy(
                onError = {
                    view.setRefreshing(false)
                    view.showInfoDialog(null, it.message, null, null)
                },
                onNext = {
                    view.setRefreshing(false)
                    view.showSites(it)
                    view.showSelectedCount(selectedCount)
                }
            )
        )

    }

    override fun onSearch(query: String) {
        if (query.isEmpty()) {
            // A copy, so that filterSites clearing filteredSites later cannot empty sites.
            filteredSites = sites.toMutableList()
            view.showSites(filteredSites)
        } else {
            view.showSites(filterSites(query))
        }
    }

    private fun filterSites(query: String): List<SelectableItem<Site>> {
        // Refills the existing list with a case-insensitive substring match on the name: "yard"
        // matches "North Yard".
        filteredSites.clear()
        val filterStr = query.lowercase()
        for (site in sites) {
            val cameraStr = site.item.name.lowercase()
            if (cameraStr.contains(filterStr)) {
                filteredSites.add(site)
            }
        }
        return filteredSites
    }

    private fun mapSitesToSelectable(sites: List<Site>?): MutableList<SelectableItem<Site>> {
        val venees = mutableListOf<SelectableItem<Site>>()
        selectedCount = 0
        // A null list yields an empty result and a count of 0.
        sites?.forEach { site ->
            val selectableSite = SelectableItem(site)
            // With selectedIds null nothing is pre-selected; with ids [3, 7], sites 3 and 5 give
            // one selected item and a count of 1.
            if (selectedIds?.contains(site.id) == true) {
                selectableSite.isSelected = true
                selectedCount += 1
            }
            venees.add(selectableSite)
        }
        // Replacing both lists drops flags set on the old items, so selection after a refresh
        // comes only from selectedIds.
        this.sites = venees
        filteredSites = venees.toMutableList()
        return venees
    }

    override fun onRefresh(showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            // onStart always passes true, so the first load marks the repository dirty before
            // fetching.
            siteRepository.markDirty()
        }
        fetchSites()
    }

    override fun onSelectAllClicked() {
    }

    override fun onDoneClicked() {
        val selectedSites = ArrayList<Site>()
        // Walks sites rather than filteredSites, so selections hidden by the current search are
        // still returned.
        for (selectableSite in sites) {
            if (selectableSite.isSelected) {
                selectedSites.add(selectableSite.item)
            }
        }
        view.finishWithResult(selectedSites)
    }

    override fun onSiteDeselected(site: SelectableItem<Site>) {
        // The guard keeps a repeated deselection from lowering the count twice.
        if (site.isSelected) {
            site.isSelected = false
            selectedCount -= 1
        }
        view.showSites(filteredSites)
        view.showSelectedCount(selectedCount)
    }

    override fun onSiteSelected(site: SelectableItem<Site>) {
        // Clearing every flag first leaves at most one site selected, which is why the count is
        // set to 1 rather than increased.
        for(s in sites) {
            s.isSelected = false
        }
        if (!site.isSelected) {
            site.isSelected = true
            selectedCount = 1
        }
        view.showSites(filteredSites)
        view.showSelectedCount(selectedCount)
    }

    override fun onStart() {
        onRefresh(true)
    }

    override fun reset() {
    }

    override fun onDestroy() {
        // Disposes the in-flight fetch so its callbacks no longer reach the view.
        disposables.clear()
    }
}
