/*
 * Shows the user's sites as selectable rows with search, select-all, reset and confirm. The flow
 * matches the category picker. loadSites fetches from SiteRepository, and toSelectable rebuilds
 * allSites, filteredSites and selectedCount, marking sites whose id is in siteIds. The handlers
 * flip isSelected on items shared by both lists. onDoneClicked returns every selected site from
 * allSites.
 */
package com.renrivel.renrivel.page.event.site

import com.renrivel.renrivel.site.SiteRepository
import com.renrivel.renrivel.c.site.Site
import app.core.base.list.SelectableItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * siteIds preselects sites by id. A null value preselects none.
 */
class SitePresenterImpl(
    private val mSiteRepository: SiteRepository,
    private val mView: SiteView,
    private val siteIds: List<Int>?
) : SitePresenter {
    private var selectedCount = 0
    private val disposables = CompositeDisposable()
    private var allSites: List<SelectableItem<Site>> = ArrayList()
    /**
     * Shares its SelectableItem objects with allSites, so a change made through a filtered row
     * shows in onDoneClicked.
     */
    private var filteredSites: MutableList<SelectableItem<Site>> = ArrayList()

    init {
        mView.setPresenter(this)
    }

    private fun loadSites() {
        mView.setRefreshing(true)
        // An error hides the spinner and shows its message. A result replaces the list and the
        // count.
        val disposable = mSiteRepository.getSites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Mapped on the main thread, where taps change the same lists and count.
            .map {
                it.toSelectable()
            }
            .subscribeBy(
                {
                    mView.setRefreshing(false)
                    mView.showInfoDialog(null, it.message, null, null)
                }, {}, {
                    mView.setRefreshing(false)
                    mView.showSites(it)
                    mView.showSelectedCount(selectedCount)
                })
        disposables.add(disposable)
    }

    private fun filterSites(query: String): List<SelectableItem<Site>> {
        // Clears in place. allSites stays intact because filteredSites always holds its own copy
        // of that list.
        filteredSites.clear()
        val queryText = query.lowercase(Locale.ROOT)

        for (item in allSites) {
            // Both the site name and the query are lowercased with Locale.ROOT, so the match
            // ignores case whatever the device locale.
            if (item.item.name.lowercase(Locale.ROOT).contains(queryText)) {
                filteredSites.add(item)
            }
        }

        return filteredSites
    }

    /**
     * A null list yields an empty selection, with allSites and filteredSites both emptied and the
     * count at zero.
     */
    private fun List<Site>?.toSelectable(): List<SelectableItem<Site>> {
        val viewables: MutableList<SelectableItem<Site>> = ArrayList()
        selectedCount = 0
        this?.apply {
            for (site in this) {
                val selectableSite = SelectableItem(site)
                // The == true check treats a null siteIds as no match. For example, siteIds [4, 9]
                // with sites 4, 5 and 9 gives selectedCount 2.
                if (siteIds?.contains(site.id) == true) {
                    selectableSite.isSelected = true
                    selectedCount++
                }
                viewables.add(selectableSite)
            }
        }
        allSites = viewables
        filteredSites = viewables.toMutableList()
        return viewables
    }

    override fun onStart() {
        onRefresh(true)
    }

    override fun onDestroy() {
        disposables.clear()
    }

    override fun onDoneClicked() {
        val selectedSites = ArrayList<Site>()
        // Reads allSites, so selected sites hidden by the current search are still returned.
        for (item in allSites) {
            if (item.isSelected) selectedSites.add(item.item)
        }
        mView.returnSelectedSites(selectedSites)
    }

    override fun onSelectAllClicked() {
        // Only the sites the current search shows are affected.
        for (item in filteredSites) {
            if (!item.isSelected) {
                item.isSelected = true
                selectedCount++
            }
        }
        mView.showSites(filteredSites)
        mView.showSelectedCount(selectedCount)
    }

    override fun onSiteSelected(site: SelectableItem<Site>) {
        // Despite its name, this unselects a site. The guard keeps the count from going below the
        // number actually selected.
        if (site.isSelected) {
            site.isSelected = false
            selectedCount--
        }
        mView.showSites(filteredSites)
        mView.showSelectedCount(selectedCount)
    }

    override fun onSiteUnselected(site: SelectableItem<Site>) {
        if (!site.isSelected) {
            site.isSelected = true
            selectedCount++
        }
        mView.showSites(filteredSites)
        mView.showSelectedCount(selectedCount)
    }

    override fun onSearchQueryChanged(query: String) {
        if (query.isEmpty()) {
            // A new copy, since filterSites clears filteredSites in place.
            filteredSites = allSites.toMutableList()
            mView.showSites(filteredSites)
        } else {
            val filteredList = filterSites(query)
            mView.showSites(filteredList)
        }
    }

    /**
     * Every refresh reloads. A swipe also marks the repository dirty first.
     */
    override fun onRefresh(isSwipe: Boolean) {
        if (isSwipe) {
            mSiteRepository.markDirty()
        }
        loadSites()
    }

    override fun reset() {
        // Only the visible sites are cleared. Selected sites hidden by the search keep their state
        // and their count.
        for (item in filteredSites) {
            if (item.isSelected) {
                item.isSelected = false
                selectedCount -= 1
            }
        }
        mView.showSites(filteredSites);
        mView.showSelectedCount(selectedCount)
    }
}
