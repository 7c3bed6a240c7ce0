/*
 * Exposes the box list as LiveData of loading, success and error events, fed from a BoxRepository.
 * The list's LiveData is created lazily on first access. At that point it starts in loading, marks
 * the repository dirty and subscribes to the repository's change stream, and each change emission
 * runs loadBoxes again. refreshBoxes and unclaimBox start further work, and every subscription
 * runs on the io scheduler and is added to disposables.
 */
package com.renrivel.renrivel.screens.box.boxes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.util.ResourceEvent

import com.renrivel.renrivel.box.cache.BoxRepository
import com.renrivel.renrivel.networking.boxes.BoxSchema
import com.renrivel.renrivel.networking.boxes.UnclaimBoxForm
import com.renrivel.renrivel.screens.common.DisposableViewModel

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class BoxesViewModel(private val mBoxRepository: BoxRepository) : DisposableViewModel() {
    private val boxesLiveData: MutableLiveData<ResourceEvent<List<BoxSchema>>> by lazy {
        MutableLiveData<ResourceEvent<List<BoxSchema>>>().apply {
            this.value = ResourceEvent.loading()
            mBoxRepository.markDirty()
            observeRepoChanges()
        }
    }

    val boxes: LiveData<ResourceEvent<List<BoxSchema>>>
        get() = boxesLiveData

    /**
     * Callbacks run on a background thread, so results go out through postValue; an error emits
     * the throwable's message, which can be null.
     */
    private fun loadBoxes() {
        disposables.add(
                mBoxRepository.getBoxes()
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = {
                                    Timber.e(it)
                                    boxesLiveData.postValue(ResourceEvent.error(it.message))
                                },
                                onNext = {
                                    boxesLiveData.postValue(ResourceEvent.success(it))
                                }
                        )
        )
    }

    private fun observeRepoChanges() {
        disposables.add(mBoxRepository.getRepoChangedObservable()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onNext = {
                    loadBoxes()
                })
        )
    }

    /**
     * When forceRefresh is true, the repository is marked dirty before the read; when it is false,
     * only loadBoxes runs.
     */
    fun refreshBoxes(forceRefresh: Boolean) {
        if (forceRefresh) {
            mBoxRepository.markDirty()
        }
        loadBoxes()
    }

    /**
     * A box without an id emits an error and sends no request. Otherwise the list switches to
     * loading through value, which LiveData allows only on the main thread. A successful unclaim
     * then reloads without marking the repository dirty.
     */
    fun unclaimBox(boxSchema: BoxSchema) {
        val boxId = boxSchema.id
        if (boxId == null) {
            boxesLiveData.value = ResourceEvent.error("Invalid box, refresh list.")
            return
        }
        boxesLiveData.value = ResourceEvent.loading()
        disposables.add(
                mBoxRepository.unclaimBox(UnclaimBoxForm(boxId))
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = {
                                    boxesLiveData.postValue(ResourceEvent.error(it.message))
                                    Timber.e(it)
                                },
                                onNext = {
                                    refreshBoxes(false)
                                }
                        )
        )
    }
}
