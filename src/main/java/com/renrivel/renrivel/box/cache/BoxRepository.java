/*
 * Keeps an in-memory cache of boxes keyed by id in front of BoxDataSource and keeps it current
 * with version diffs from the server. Write calls (claim, update, unclaim) patch the cache as
 * their replies arrive, and getBox serves cache hits without a request. getBoxes fetches a diff
 * only while the dirty flag is set and otherwise sorts the cached boxes. The constructor
 * subscribes to the AivrClient's version and state streams. A rising box version, or a state with
 * code 2, sends a background diff fetch, and when that fetch changes the cache a 1 is pushed
 * through the repo-changed observable.
 */
package com.renrivel.renrivel.box.cache;

import com.google.common.base.Optional;
import com.renrivel.foundation.entity.common.Monitor;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.networking.boxes.BoxDiffForm;
import com.renrivel.renrivel.networking.boxes.BoxDiffRet;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm;
import com.renrivel.renrivel.networking.boxes.MetaResult;
import com.renrivel.renrivel.networking.boxes.UnclaimBoxForm;
import com.renrivel.renrivel.networking.boxes.UpdateBoxForm;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class BoxRepository {

    /**
     * Shared with background io-thread callbacks, so it is a synchronized map; insertion order is
     * kept, but every list handed out is re-sorted by id.
     */
    private final BoxDataSource mBoxDataSource;
    private final AivrClient mAivrService;
    private Observable<Integer> mRepoChangedObservable;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Map<String, BoxSchema> mCachedBoxes;
    // When set, getBoxes() fetches a diff from the server instead of serving the cached boxes.
    private boolean mCacheIsDirty;

    private ObservableEmitter<Integer> mEmitter;

    /**
     * Starts at -1 so the first non-negative box version seen always triggers a fetch; reset puts
     * it back to -1.
     */
    private int mLastMonitorVersion;

    public BoxRepository(BoxDataSource boxDataSource, AivrClient aivrService) {

        mBoxDataSource = boxDataSource;
        mAivrService = aivrService;

        // The cache starts dirty, so the first getBoxes sends a form with no versions and fills
        // the cache from the server's reply.
        mCachedBoxes = Collections.synchronizedMap(new LinkedHashMap<>());
        mCacheIsDirty = true;

        mLastMonitorVersion = -1;

        subscribeToChanges();
    }

    public void markDirty() {
        mCacheIsDirty = true;
    }

    public Flowable<Boolean> unclaimBox(final UnclaimBoxForm form) {
        return mBoxDataSource.unclaimBox(form)
                .doOnNext(result -> {
                    // drop the unclaimed box from the cache
                    if (result) {
                        // Removal happens only when the server answers true; a false reply leaves
                        // the box cached.
                        mCachedBoxes.remove(form.getId());
                    }
                });
    }

    public Flowable<BoxSchema> updateBox(final String id, final UpdateBoxForm form) {
        // Caches under the id from the path, not the id inside the returned box.
        return mBoxDataSource.updateBox(id, form)
                .doOnNext(box -> mCachedBoxes.put(id, box));
    }

    public Flowable<BoxSchema> claimBox(final ClaimBoxForm form) {
        return mBoxDataSource.claimBox(form)
                .doOnNext(box -> {
                    final String id = box.getId();
                    if (id == null) {
                        // Throwing inside doOnNext turns the reply into an error for the
                        // subscriber, so a box with no id is never cached and the caller sees the
                        // failure.
                        throw new Exception("Bad data");
                    } else {
                        mCachedBoxes.put(id, box);
                    }
                });
    }

    public final void reset() {
        mLastMonitorVersion = -1;

        // clear disposes the current subscriptions, including any diff fetch still running, but
        // keeps the container usable; it must run before subscribeToChanges or the new
        // subscriptions would be disposed as well.
        mDisposables.clear();
        subscribeToChanges();
        mCachedBoxes.clear();
        mCacheIsDirty = true;
    }

    public Flowable<List<Agents>> getAgents(String boxId) {
        return mBoxDataSource.getAgents(boxId);
    }

    public Flowable<Optional<BoxSchema>> getBox(String id) {
        // A hit returns a one-item Flowable with no network call; a miss fetches and caches only a
        // present result.
        BoxSchema cachedBox = getCachedBox(id);
        if (cachedBox != null) {
            return Flowable.just(Optional.of(cachedBox));
        } else {
            return mBoxDataSource.getBox(id)
                    .doOnNext(it -> {
                        if (it.isPresent()) {
                            mCachedBoxes.put(id, it.get());
                        }
                    });
        }
    }

    public Flowable<List<BoxSchema>> getBoxes() {
        if (mCacheIsDirty) {
            // The form lists the versions held now, and updateRepo merges the reply into the cache
            // before the sorted snapshot is built from it.
            return mBoxDataSource.getDiff(buildBoxDiffForm())
                    .doOnNext(this::updateRepo)
                    .map(ignored -> {
                        // Copying values() calls toArray on the synchronized view, which holds the
                        // map's lock, so background puts cannot break the copy.
                        List<BoxSchema> list = new ArrayList<>(mCachedBoxes.values());
                        // null ids sort first; two null ids compare equal
                        Comparator<BoxSchema> c = (BoxSchema o1, BoxSchema o2) -> {
                            String id1 = o1.getId();
                            String id2 = o2.getId();
                            if (id1 == null) {
                                return id2 == null ? 0 : -1;
                            } else if (id2 == null) {
                                return 1;
                            } else {
                                return id1.compareTo(id2);
                            }
                        };
                        // Example: ids "b", null, "a" sort to [null, "a", "b"].
                        Collections.sort(list, c);
                        return list;
                    })
                    .doOnComplete(() -> mCacheIsDirty = false);
        } else {
            // The clean path sorts with the same null-first ordering as the dirty path, so both
            // return the same order for the same cache.
            return Flowable.fromIterable(new ArrayList<>(mCachedBoxes.values()))
                    .toSortedList((o1, o2) -> {
                        String id1 = o1.getId();
                        String id2 = o2.getId();
                        if (id1 == null) {
                            return id2 == null ? 0 : -1;
                        } else if (id2 == null) {
                            return 1;
                        } else {
                            return id1.compareTo(id2);
                        }
                    }).toFlowable();
        }
    }

    public Flowable<MetaResult> getMeta(String boxId) {
        return mBoxDataSource.getMeta(boxId);
    }

    /**
     * Synchronized so that two first callers cannot each create a separate observable and emitter.
     */
    public final synchronized Observable<Integer> getRepoChangedObservable() {
        if (mRepoChangedObservable == null) {
            // share connects on the first subscriber, so mEmitter stays null and change notices
            // are dropped until someone subscribes.
            Observable<Integer> ret = Observable.<Integer>create(it -> mEmitter = it).share();
            mRepoChangedObservable = ret;
            return ret;
        }

        return mRepoChangedObservable;
    }

    public Flowable<List<Agents>> initUpgrade(String boxId) {
        return mBoxDataSource.initUpgrade(boxId);
    }

    // Refetches the box diff when the monitor's box version increases or the websocket reports code 2.
    private void subscribeToChanges() {
        mDisposables.add(mAivrService.getVersionChanges()
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    final Monitor monitor = s.getMonitor();
                    final Integer boxVersion = (monitor == null) ? null : monitor.getBoxVersion();
                    if (boxVersion != null) {
                        // Example: box versions 3, 3, 5 trigger a fetch at 3, skip the second 3,
                        // and fetch again at 5; a version at or below the last one seen is
                        // ignored.
                        if (boxVersion > mLastMonitorVersion) {
                            fetchDiff(buildBoxDiffForm());
                            // fetchDiff only subscribes and returns at once, so the version is
                            // recorded before the diff arrives; a failed fetch is not retried for
                            // the same version.
                            mLastMonitorVersion = boxVersion;
                        }
                    }
                }));

        mDisposables.add(mAivrService.getState()
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    if (s.getCode() == 2) {
                        fetchDiff(buildBoxDiffForm());
                    }
                }));
    }

    private void fetchDiff(BoxDiffForm form) {
        // Added to mDisposables so that reset disposes a fetch still in flight.
        mDisposables.add(mBoxDataSource.getDiff(form)
                .subscribeOn(Schedulers.io())
                .subscribe(it -> {
                    if (updateRepo(it)) {
                        Timber.i("updateRepo: box repo updated, notify subscribe page");
                        // Only a diff that changed something notifies subscribers; an empty diff
                        // sends nothing.
                        if (mEmitter != null) mEmitter.onNext(1);
                    }
                }, DiffErrorLogger.INSTANCE::invoke));
    }

    private BoxSchema getCachedBox(String id) {
        // A missing id and an empty cache both give null, so getBox falls through to the network.
        if (mCachedBoxes.isEmpty()) return null;

        return mCachedBoxes.get(id);
    }

    private BoxDiffForm buildBoxDiffForm() {
        List<BoxDiffForm.BoxVersion> list = new ArrayList<>();

        // The entry set is copied first, under the map's lock, so the loop cannot clash with puts
        // from the io callbacks.
        for (Map.Entry<String, BoxSchema> entry : new ArrayList<>(mCachedBoxes.entrySet())) {
            String id = entry.getValue().getId();
            Integer version = entry.getValue().getVersion();
            // Boxes lacking an id or a version are left out of the form.
            if (id != null && version != null) {
                list.add(new BoxDiffForm.BoxVersion(id, version));
            }
        }

        return new BoxDiffForm(list);
    }

    private boolean updateRepo(BoxDiffRet diff) {
        List<BoxSchema> updated = diff.getUpdated();
        List<String> deleted = diff.getDeleted();

        // Returns false only when both lists are null or empty; it returns true otherwise, even if
        // every updated item has a null id or every deleted id is already absent.
        if ((updated == null || updated.isEmpty()) && (deleted == null || deleted.isEmpty())) {
            Timber.i("updateRepo: nothing to update");
            return false;
        }
        if (updated != null) {
            for (BoxSchema item : updated) {
                String id = item.getId();
                if (id != null) {
                    mCachedBoxes.put(id, item);
                    Timber.i("updateRepo: update or new box, " + id);
                } else {
                    Timber.e("updateRepo: update or new box, box id is null");
                }
            }
        }
        // Deletions run after updates, so an id in both lists ends up removed: updated [box "1"]
        // with deleted ["1"] leaves "1" out of the cache.
        if (deleted != null) {
            for (String item : deleted) {
                Object o = mCachedBoxes.remove(item);
                if (o == null) {
                    Timber.e("updateRepo: remove non-exist item");
                } else {
                    Timber.i("updateRepo: remove box " + item);
                }
            }
        }

        return true;
    }
}
