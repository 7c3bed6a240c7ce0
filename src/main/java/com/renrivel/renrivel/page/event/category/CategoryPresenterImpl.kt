/*
 * Loads a list of event categories from one of three sources, wraps each in a SelectableItem, and
 * lets the user search, pick and confirm a subset. onStart runs onRefresh, which picks a loader.
 * Every loader passes its NameLabel list through toSelectable, which rebuilds allItems,
 * filteredItems and selectedCount before the view gets the list. Tap, select-all and reset
 * handlers flip isSelected on the shared item objects and keep selectedCount in step.
 * onDoneClicked then returns the selected labels, read from allItems.
 */
package com.renrivel.renrivel.page.event.category

import com.renrivel.foundation.entity.common.NameLabel
import com.renrivel.renrivel.context.AppContext
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.box.cache.BoxRepository
import com.renrivel.renrivel.data.robot.RobotRepository
import com.renrivel.renrivel.api.ApiClient
import app.core.base.list.SelectableItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Only one source is used: robotId wins over boxId, and with neither the global config or the
 * agent call supplies the list.
 */
class CategoryPresenterImpl(
    private val mUserContext: UserSession,
    private val mDataSource: ApiClient,
    private val mBoxRepository: BoxRepository,
    private val mRobotRepository: RobotRepository,
    private val mView: CategoryView,
    private val initialSelected: List<NameLabel>?,
    private val initialNames: List<String>?,
    private val robotId: String?,
    private val boxId: String?
) : CategoryPresenter {

    /**
     * Number of selected items in allItems. It is set to zero and recounted in toSelectable, and
     * moved by one per changed item in the handlers.
     */
    private var selectedCount = 0
    private val disposables = CompositeDisposable()
    private var allItems: List<SelectableItem<NameLabel>> = ArrayList()
    /**
     * Holds the same SelectableItem objects as allItems, so toggling a filtered item also changes
     * what onDoneClicked sees.
     */
    private var filteredItems: MutableList<SelectableItem<NameLabel>> = ArrayList()

    init {
        mView.setPresenter(this)
    }

    private fun loadBoxAlgos(id: String) {
        mView.setRefreshing(true)
        // Any error stops the spinner and shows its message in a dialog. A result replaces the
        // whole list and count.
        val d = mBoxRepository.getMeta(id)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Mapped on the main thread, where taps change the same lists and count.
            .map {
                toSelectable(it.algorithms)
            }
            .subscribeBy(
                {
                    mView.setRefreshing(false)
                    mView.showInfoDialog(null, it.message, null, null)
                }, {}, {
                    mView.setRefreshing(false)
                    publishItems(it)
                    mView.showSelectedCount(selectedCount)
                }
            )
        // Kept so onDestroy can drop a request still in flight.
        disposables.add(d)
    }

    private fun loadCachedOrAgent() {
        // When the global config already holds event types they are used at once and no request is
        // made.
        val algos = AppContext.globalConfig?.eventTypes
        if (algos == null) {
            loadAgentAlgos()
        } else {
            val viewables = toSelectable(algos)
            mView.setRefreshing(false)
            publishItems(viewables)
            mView.showSelectedCount(selectedCount)
        }
    }

    private fun loadAgentAlgos() {
        mView.setRefreshing(true)
        val d = mDataSource.agent
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Mapped on the main thread, where taps change the same lists and count.
            .map {
                toSelectable(it.algorithms)
            }
            .subscribeBy(
                {
                    mView.setRefreshing(false)
                    mView.showInfoDialog(null, it.message, null, null)
                }, {}, {
                    mView.setRefreshing(false)
                    publishItems(it)
                    mView.showSelectedCount(selectedCount)
                }
            )
        disposables.add(d)
    }

    private fun loadRobotAlgos(id: String) {
        mView.setRefreshing(true)
        val d = mRobotRepository.getMeta(id)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Mapped on the main thread, where taps change the same lists and count.
            .map {
                toSelectable(it.algorithms)
            }
            .subscribeBy(
                {
                    mView.setRefreshing(false)
                    mView.showInfoDialog(null, it.message, null, null)
                }, {}, {
                    mView.setRefreshing(false)
                    publishItems(it)
                    mView.showSelectedCount(selectedCount)
                }
            )
        disposables.add(d)
    }

    private fun filterItems(filter: String): List<SelectableItem<NameLabel>> {
        // This clears the list in place, so it must never be the same list object as allItems.
        // toSelectable and the empty-query branch of onSearchQueryChanged each assign it a
        // separate copy.
        filteredItems.clear()

        val queryText = filter.lowercase(Locale.getDefault())

        for (item in allItems) {
            val itemText = item.item.name

            // Items with a null name never match, and the query is lowercased with the device
            // locale before the substring test.
            if (itemText != null && itemText.contains(queryText)) {
                filteredItems.add(item)
            }
        }

        return filteredItems
    }

    private fun publishItems(items: List<SelectableItem<NameLabel>>) {
        mView.showCategories(items)
    }

    private fun toSelectable(list: List<NameLabel>?): List<SelectableItem<NameLabel>> {
        val viewables: MutableList<SelectableItem<NameLabel>> = ArrayList()
        // Recounted from zero because each load replaces every item, so older selections are
        // dropped.
        selectedCount = 0
        if (null != list) {
            for (i in list) {
                // Mini box users only get the temperature categories
                if (mUserContext.isMiniBoxUser && i.name != "temperature_abnormal" && i.name != "temperature_normal") continue
                val selectableItem = SelectableItem(i)
                // initialSelected is matched by NameLabel equality and initialNames by name only.
                // The else-if counts an item once when both match: three loaded labels, two of
                // them named in initialNames, gives selectedCount 2.
                if (null != initialSelected && initialSelected.contains(i)) {
                    selectableItem.isSelected = true
                    selectedCount = selectedCount.inc()
                } else if (null != initialNames && initialNames.contains(i.name)) {
                    selectableItem.isSelected = true
                    selectedCount = selectedCount.inc()
                }
                viewables.add(selectableItem)
            }
        }
        allItems = viewables
        // This is a copy, so later filtering cannot empty allItems.
        filteredItems = viewables.toMutableList()
        return viewables
    }

    override fun onStart() {
        onRefresh(true)
    }

    override fun onDestroy() {
        disposables.clear()
    }

    override fun onDoneClicked() {
        val selectedItems = ArrayList<NameLabel>()

        // Reads allItems rather than filteredItems, so selections hidden by the current search are
        // still returned.
        for (item in allItems) {
            if (item.isSelected)
                selectedItems.add(item.item)
        }
        mView.finishWithCategories(selectedItems)
    }

    override fun onSelectAllClicked() {
        // Only the items the current search shows are selected. With 5 items and a filter showing
        // 2 unselected ones, the count rises by 2.
        for (item in filteredItems) {
            if (!item.isSelected) {
                item.isSelected = true
                selectedCount += 1
            }
        }
        publishItems(filteredItems)
        mView.showSelectedCount(selectedCount)
    }

    override fun onCategorySelected(category: SelectableItem<NameLabel>) {
        // Despite its name, this clears a set selection. The guard stops the count from dropping
        // twice for the same item.
        if (category.isSelected) {
            category.isSelected = false
            selectedCount -= 1
        }
        publishItems(filteredItems)
        mView.showSelectedCount(selectedCount)
    }

    override fun onCategoryDeselected(category: SelectableItem<NameLabel>) {
        // Despite its name, this sets the selection, and the count rises only if the item was
        // clear.
        if (!category.isSelected) {
            category.isSelected = true
            selectedCount += 1
        }
        publishItems(filteredItems)
        mView.showSelectedCount(selectedCount)
    }

    override fun onSearchQueryChanged(filter: String) {
        if (filter.isEmpty()) {
            // A fresh copy, because filterItems clears filteredItems in place later.
            filteredItems = allItems.toMutableList()
            publishItems(filteredItems)
        } else {
            val filteredList = filterItems(filter)
            publishItems(filteredList)
        }
    }

    override fun reset() {
        // Like select-all, this only touches the visible items. Hidden selections stay set and
        // stay counted.
        for (item in filteredItems) {
            if (item.isSelected) {
                item.isSelected = false
                selectedCount -= 1
            }
        }
        publishItems(filteredItems);
        mView.showSelectedCount(selectedCount)
    }

    override fun onRefresh(isSwipe: Boolean) {
        // Only a swipe, or onStart, which passes true, starts a load.
        if (!isSwipe)
            return
        if (robotId != null) {
            loadRobotAlgos(robotId)
        } else if (boxId != null) {
            loadBoxAlgos(boxId)
        } else {
            loadCachedOrAgent()
        }
    }
}
