/*
 * Keeps an in-memory map of cameras keyed by id and reconciles it with the server by sending each
 * cached camera's id and version, when both are set, as a diff form and applying the returned
 * updated and deleted lists. Diffs are fetched when the monitor camera version rises or the socket
 * state has code 2, and inside getCameras while the cache is dirty; save, update, get and delete
 * change single entries. Background diffs that change the map, and box repository changes, push 1
 * to a shared Observable through the stored emitter. reset clears subscriptions, cache and
 * version, then subscribes again.
 */
package com.renrivel.renrivel.camera.data;

import com.renrivel.foundation.entity.MapCamera;
import com.renrivel.foundation.entity.SavedVideo;
import com.renrivel.foundation.entity.common.Monitor;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.networking.VersionChange;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.cameras.CameraDiffForm;
import com.renrivel.renrivel.networking.cameras.CameraDiffRet;
import com.renrivel.renrivel.networking.cameras.CameraFlags;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.websocket.entity.WsCloseStatus;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import timber.log.Timber;

public final class CameraRepository {
    private final CameraDataSource cameraDataSource;
    private final BoxRepository boxRepository;
    private final AivrClient aivrService;
    private final SiteRepository siteRepository;
    /**
     * Holds the version, socket and box-change subscriptions plus every background diff fetch;
     * reset clears it and subscribes again.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Box lookups started by notifyRepoChanged, kept apart so each notification can cancel the
     * previous round without touching the other subscriptions.
     */
    private final CompositeDisposable boxBindings;
    /**
     * Synchronized map keyed by camera id; loops copy its entries or values into an ArrayList
     * first, so they walk a snapshot taken under the map's lock rather than the live view.
     */
    private Map<Integer, CameraSchema> cachedCameras;
    /**
     * Starts true and is set true again by invalidateCache and reset; while true, getCameras
     * fetches a diff first. Update, delete and a completed getCameras diff set it false.
     */
    private boolean cacheIsDirty;
    /**
     * Starts at -1 so the first non-null version of 0 or more triggers a diff; reset puts it back
     * to -1.
     */
    private int lastMonitorVersion;
    /**
     * Null until getRepoChangedObservable gets its first subscriber; both emit sites check for
     * null and skip the emit when nobody listens.
     */
    private ObservableEmitter<Integer> repoChangedEmitter;
    private Observable<Integer> repoChangedObservable;

    public CameraRepository(CameraDataSource mCameraDataSource, BoxRepository mBoxRepository, AivrClient mAivrService, SiteRepository mSiteRepository) {
        Intrinsics.checkNotNullParameter(mCameraDataSource, "mCameraDataSource");
        Intrinsics.checkNotNullParameter(mBoxRepository, "mBoxRepository");
        Intrinsics.checkNotNullParameter(mAivrService, "mAivrService");
        Intrinsics.checkNotNullParameter(mSiteRepository, "mSiteRepository");
        this.cameraDataSource = mCameraDataSource;
        this.boxRepository = mBoxRepository;
        this.aivrService = mAivrService;
        this.siteRepository = mSiteRepository;
        this.subscriptions = new CompositeDisposable();
        this.boxBindings = new CompositeDisposable();
        this.cachedCameras = Collections.synchronizedMap(new LinkedHashMap());
        this.cacheIsDirty = true;
        this.lastMonitorVersion = -1;
        // Subscribing here means version, socket and box events are handled from construction on,
        // before any caller has asked for cameras.
        subscribeVersionChanges();
        subscribeBoxChanges();
    }

    private final void subscribeBoxChanges() {
        CameraRepository repository = this;
        // The emitted value is ignored; any box repository change re-binds boxes and notifies.
        subscriptions.add(this.boxRepository.getRepoChangedObservable().subscribeOn(Schedulers.io()).subscribe(i -> onBoxChanged(repository, i)));
    }

    private static final void onBoxChanged(CameraRepository repository, Integer it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.notifyRepoChanged();
    }

    private final void subscribeVersionChanges() {
        CameraRepository repository = this;

        this.subscriptions.add(this.aivrService.getVersionChanges().subscribeOn(Schedulers.io()).subscribe(change -> onVersionChanged(repository, change)));
        this.subscriptions.add(this.aivrService.getState().subscribeOn(Schedulers.io()).subscribe(status -> onSocketEvent(repository, status)));
    }

    /**
     * Example: with lastMonitorVersion -1, version 5 starts a diff and stores 5; a later 5 or 3 is
     * skipped, while 6 fetches again. A missing monitor or version is ignored.
     */
    private static final void onVersionChanged(CameraRepository repository, VersionChange it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Monitor monitor = it.getMonitor();
        Integer v = monitor == null ? null : monitor.getCameraVersion();
        if (v == null || v <= repository.lastMonitorVersion) {
            return;
        }
        repository.fetchCameraDiff(repository.buildCameraDiffForm());
        // Stored right after the fetch is subscribed, not when it succeeds, so a failed fetch for
        // this version is not repeated when the same version arrives again.
        repository.lastMonitorVersion = v;
    }

    private static final void onSocketEvent(CameraRepository repository, WsCloseStatus it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Every other status code is ignored; code 2 resyncs without checking or changing
        // lastMonitorVersion.
        if (it.getCode() != 2) {
            return;
        }
        repository.fetchCameraDiff(repository.buildCameraDiffForm());
    }

    /**
     * A camera without an id makes doOnNext throw, which ends the stream with onError and leaves
     * the map unchanged.
     */
    private static final void cacheCameraOnSave(CameraRepository repository, CameraSchema it) throws Exception {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Integer integer = it.getCameraId();
        if (integer == null) {
            throw new Exception("Error. Camera returned without id");
        }
        int id = integer;
        Map map = repository.cachedCameras;
        Integer integer2 = id;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        map.put(integer2, it);
    }

    /**
     * Completing a single save leaves the dirty flag as it was. A dirty cache is still
     * reconciled by the next getCameras.
     */
    private static final void onSaveComplete(CameraRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
    }

    /**
     * Starts one box lookup per cached camera that has a box id, then emits. The emit is not
     * chained to those lookups' results. Each call disposes the lookups of the previous call.
     */
    private final void notifyRepoChanged() {
        this.boxBindings.clear();
        for (Map.Entry<Integer, CameraSchema> entry : new ArrayList<>(this.cachedCameras.entrySet())) {
            CameraSchema camera = entry.getValue();

            String boxId = camera.getBoxId();
            if (boxId == null) {
                continue;
            }
            // Each lookup sets the box in place on the same camera object held in the map when a
            // box is present; a failed lookup is only logged, so one bad box id does not stop the
            // others. Cameras without a box id keep whatever box they have.
            this.boxBindings.add(this.boxRepository.getBox(boxId).subscribe(new CameraBoxBinder(camera)::invoke, e -> Timber.e(e, "Failed to load box %s", boxId)));
        }

        // The lookups above are started even with no listener; only the emit is skipped.
        ObservableEmitter<Integer> emitter = this.repoChangedEmitter;
        if (emitter == null) {
            return;
        }

        emitter.onNext(1);
    }

    private static final void cacheCameraOnUpdate(CameraRepository repository, CameraSchema it) throws Exception {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Integer integer = it.getCameraId();
        if (integer == null) {
            throw new Exception("Error. Camera returned without id");
        }
        int id = integer;
        Map map = repository.cachedCameras;
        Integer integer2 = id;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        map.put(integer2, it);
    }

    /**
     * Completing an update marks the whole cache clean, though only one camera was refreshed.
     */
    private static final void onUpdateComplete(CameraRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.cacheIsDirty = false;
    }

    /**
     * Returns false only when both lists are null or empty, and true otherwise even if every entry
     * was skipped. Updates are applied before removals, so updated [4] with deleted [4] leaves
     * camera 4 out of the map.
     */
    private final boolean updateRepo(CameraDiffRet diff) {
        List<CameraSchema> updatedAndNewCameras = diff.getUpdated();
        List<Integer> removedCameras = diff.getDeleted();
        if ((updatedAndNewCameras == null || updatedAndNewCameras.isEmpty()) && (removedCameras == null || removedCameras.isEmpty())) {
            Timber.d("updateRepo: nothing to update");
            return false;
        }

        if (updatedAndNewCameras != null) {
            Iterator<CameraSchema> iterator = updatedAndNewCameras.iterator();

            while (iterator.hasNext()) {
                CameraSchema camera = iterator.next();
                Integer integer = camera.getCameraId();
                // A camera with no id is logged and skipped rather than stored under a null key.
                if (integer != null) {
                    this.cachedCameras.put(integer, camera);
                    Timber.d(Intrinsics.stringPlus("updateRepo: update or new camera, ", integer));
                    continue;
                }
                Timber.e("updateRepo: update or new camera, camera id is null");
            }
        }

        if (removedCameras != null) {
            Iterator<Integer> iterator = removedCameras.iterator();
            while (iterator.hasNext()) {
                int intValue = ((Number) iterator.next()).intValue();
                // Removing an id that is not in the map is logged but still counts toward the true
                // result.
                if (this.cachedCameras.remove(Integer.valueOf(intValue)) != null) {
                    Timber.e(Intrinsics.stringPlus("updateRepo: remove camera ", intValue));
                    continue;
                }
                Timber.e("updateRepo: remove non-exist camera");
            }
        }

        return true;
    }

    /**
     * These two static accessors are how the local DiffApplier class reaches the emitter and
     * updateRepo.
     */
    public static final ObservableEmitter getRepoEmitter(CameraRepository repository) {
        return repository.repoChangedEmitter;
    }

    public static final boolean isDiffApplied(CameraRepository repository, CameraDiffRet diff) {
        return repository.updateRepo(diff);
    }

    /**
     * Removes the requested id; the returned flags are not inspected.
     */
    private static final void removeCachedCamera(CameraRepository repository, int id, CameraFlags it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.cachedCameras.remove(Integer.valueOf(id));
    }

    private static final void onDeleteComplete(CameraRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.cacheIsDirty = false;
    }

    /**
     * Same id check as save and update; a fetched camera becomes a cache hit for later getCamera
     * calls.
     */
    private static final void cacheCameraOnGet(CameraRepository repository, CameraSchema it) throws Exception {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Integer integer = it.getCameraId();
        if (integer == null) {
            throw new Exception("Error. Camera returned without id");
        }
        int id = integer;
        Map map = repository.cachedCameras;
        Integer integer2 = id;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        map.put(integer2, it);
    }

    /**
     * The site list is only a trigger: each emission of getSites re-runs getCameras and converts
     * the whole camera list.
     */
    private static final Publisher toEntitiesWithSites(CameraRepository repository, List it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return repository.getCameras().flatMap(list -> toEntityList(repository, list));
    }

    private static final Publisher toEntityList(CameraRepository repository, List it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "list");
        // Converts every camera, then gathers them back into one list per getCameras emission.
        return Flowable.fromIterable((List<CameraSchema>) it).map(camera -> toEntityWithSite(repository, camera)).toList().toFlowable();
    }

    private static final Robot toEntityWithSite(CameraRepository repository, CameraSchema it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        SiteRepository siteRepository = repository.siteRepository;

        BoxSchema box = it.getBox();

        // The site id comes from the camera's box; a camera with no box passes null to findSite.
        return it.toEntity(siteRepository.findSite(box == null ? null : box.getSiteId()));
    }

    private final CameraSchema getCachedCamera(int id) {
        // Returns null both for an empty map and for an id the map does not hold.
        if (this.cachedCameras.isEmpty()) {
            return null;
        }
        Map<Integer, CameraSchema> cameras = this.cachedCameras;
        return cameras.get(Integer.valueOf(id));
    }

    public final Flowable<List<Robot>> getCamerasWithSites() {
        CameraRepository repository = this;
        // Nothing is cached at this level; each subscription goes through getSites and then
        // getCameras.
        Flowable result = this.siteRepository.getSites().flatMap(list -> toEntitiesWithSites(repository, list));
        Intrinsics.checkNotNullExpressionValue(result,
                "mSiteRepository.getSites().flatMap {\n            getCameras().flatMap { list ->\n                Flowable.fromIterable(list)\n                        .map {\n                            val site = mSiteRepository.getSite(it.boxSchema?.siteId)\n                            it.toEntity(site)\n                        }\n                        .toList()\n                        .toFlowable()\n            }\n        }");
        return result;
    }

    private final CameraDiffForm buildCameraDiffForm() {
        List<CameraDiffForm.CameraVersion> versions = new ArrayList<>();
        // Cameras missing an id or a version are left out, so an empty cache, or one with none of
        // those pairs set, produces a form with an empty version list.
        for (Map.Entry<Integer, CameraSchema> entry : new ArrayList<>(this.cachedCameras.entrySet())) {
            Integer id = entry.getValue().getCameraId();
            Integer version = entry.getValue().getVersion();
            if (id != null && version != null) {
                versions.add(new CameraDiffForm.CameraVersion(id, version));
            }
        }
        return new CameraDiffForm(versions);
    }

    /**
     * Subscribes at once into subscriptions, so reset cancels the fetch. Unlike getCameras it
     * leaves cacheIsDirty alone and emits 1 only when updateRepo reports a change.
     */
    private final void fetchCameraDiff(CameraDiffForm form) {
        CompositeDisposable disposables = this.subscriptions;
        Flowable<CameraDiffRet> diffFlowable = this.cameraDataSource.getDiff(form).subscribeOn(Schedulers.io());

        Intrinsics.checkNotNullExpressionValue(diffFlowable, "mCameraDataSource.getDiff(form)\n            .subscribeOn(Schedulers.io())");
        final class DiffApplier extends Lambda implements Function1 {
            public final void apply(CameraDiffRet diff) {
                CameraRepository repository = CameraRepository.this;
                Intrinsics.checkNotNullExpressionValue(diff, "it");
                if (isDiffApplied(repository, diff)) {

                    Timber.e("updateRepo: camera repo updated, notify subscribed page");
                    ObservableEmitter emitter = getRepoEmitter(repository);
                    if (emitter != null) {
                        emitter.onNext(1);
                    }
                }
            }

            @Override
            public Object invoke(Object object2) {
                this.apply((CameraDiffRet)object2);
                return Unit.INSTANCE;
            }

            DiffApplier() {

                super(1);
            }
        }

        // rxkotlin's subscribeBy takes onError, onComplete and onNext in that order: errors go to
        // DiffErrorLogger, completion does nothing, and each diff goes to DiffApplier.
        disposables.add(SubscribersKt.subscribeBy(diffFlowable, DiffErrorLogger.INSTANCE, () -> Unit.INSTANCE, new DiffApplier()));
    }

    private static final void onDiffReceived(CameraRepository repository, CameraDiffRet it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The result of updateRepo is dropped here, so diffs applied through getCameras never
        // notify repo observers.
        repository.updateRepo(it);
    }

    private static final Publisher getCachedCameras(CameraRepository repository, CameraDiffRet it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The diff itself is ignored; what is emitted is the whole map after updateRepo, sorted by
        // CameraComparator.
        return Flowable.fromIterable(new ArrayList<>(repository.cachedCameras.values())).toSortedList(new CameraComparator()).toFlowable();
    }

    private static final void onDiffComplete(CameraRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.cacheIsDirty = false;
    }

    /**
     * Only marks state; nothing is fetched until the next getCameras.
     */
    public void invalidateCache() {
        this.cacheIsDirty = true;
        this.siteRepository.markDirty();
    }

    public Flowable<CameraSchema> saveCamera(CameraSchema camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        CameraRepository repository = this;
        // The server's returned schema, carrying its assigned id, is what gets cached and emitted.
        Flowable result = this.cameraDataSource.addCamera(camera).doOnNext(schema -> cacheCameraOnSave(repository, schema)).doOnComplete(() -> onSaveComplete(repository));

        Intrinsics.checkNotNullExpressionValue(result,
                "mCameraDataSource\n            .saveCamera(camera)\n            .doOnNext {\n                val id = it.id ?: throw Throwable(ERROR_CAMERA_WITHOUT_ID)\n                mCachedCameras[id] = it\n            }\n            .doOnComplete {\n                mCacheIsDirty = false\n            }");
        return result;
    }

    private static final void setRepoEmitter(CameraRepository repository, ObservableEmitter it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // share subscribes to the create source again whenever its subscriber count rises from
        // zero, and each time this overwrites the emitter with the new one.
        repository.repoChangedEmitter = it;
    }

    public Flowable<CameraSchema> updateCamera(CameraSchema camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        CameraRepository repository = this;
        Flowable result = this.cameraDataSource.updateCamera(camera).doOnNext(schema -> cacheCameraOnUpdate(repository, schema)).doOnComplete(() -> onUpdateComplete(repository));

        Intrinsics.checkNotNullExpressionValue(result,
                "mCameraDataSource\n            .updateCamera(camera)\n            .doOnNext {\n                val id = it.id ?: throw Throwable(ERROR_CAMERA_WITHOUT_ID)\n                mCachedCameras[id] = it\n            }\n            .doOnComplete {\n                mCacheIsDirty = false\n            }");
        return result;
    }

    public Flowable<Boolean> updateMapCameras(String mapId, List<MapCamera> mapCameras) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(mapCameras, "mapCameras");
        // Passes straight through; the camera map is not touched.
        return this.cameraDataSource.updateMapCameras(mapId, mapCameras);
    }

    public final void reset() {
        this.lastMonitorVersion = -1;
        // Clearing disposes in-flight diff fetches along with the event subscriptions, which are
        // then recreated; the repo-changed observable and its emitter are kept, so existing
        // listeners stay attached.
        this.subscriptions.clear();
        this.boxBindings.clear();
        subscribeVersionChanges();
        subscribeBoxChanges();
        this.cachedCameras.clear();
        this.cacheIsDirty = true;
    }

    /**
     * The map entry is removed only when the server emits flags; a failed delete keeps it.
     */
    public Flowable<CameraFlags> deleteCamera(int id) {
        CameraRepository repository = this;
        Flowable result = this.cameraDataSource.deleteCamera(id).doOnNext(flags -> removeCachedCamera(repository, id, flags)).doOnComplete(() -> onDeleteComplete(repository));

        Intrinsics.checkNotNullExpressionValue(result,
                "mCameraDataSource\n            .deleteCamera(id)\n            .doOnNext {\n                mCachedCameras.remove(id)\n            }\n            .doOnComplete {\n                mCacheIsDirty = false\n            }");
        return result;
    }

    public Flowable<CameraSchema> getCamera(int id) {
        // The dirty flag is not checked, so a cached camera is returned as-is even after
        // invalidateCache.
        CameraSchema cachedCamera = this.getCachedCamera(id);
        if (cachedCamera == null) {
            CameraRepository repository = this;
            Flowable result = this.cameraDataSource.getCamera(id).doOnNext(fetched -> cacheCameraOnGet(repository, fetched));

            Intrinsics.checkNotNullExpressionValue(result,
                    "{\n            mCameraDataSource.getCamera(id)\n                .doOnNext {\n                    val cameraId = it.id ?: throw Throwable(ERROR_CAMERA_WITHOUT_ID)\n                    mCachedCameras[cameraId] = it\n                }\n        }");
            return result;
        }

        Flowable result1 = Flowable.just(cachedCamera);

        Intrinsics.checkNotNullExpressionValue(result1, "{\n            Flowable.just(cachedCamera)\n        }");
        return result1;
    }

    public Flowable<List<SavedVideo>> getSavedVideos(int id) {
        return this.cameraDataSource.getSavedVideos(id);
    }

    public Flowable<List<CameraSchema>> getCameras() {
        CameraRepository repository;
        // Dirty path: builds the form from the current map, applies the diff, then emits the
        // sorted map; the flag clears only once the stream completes, so an error leaves it dirty.
        if (this.cacheIsDirty) {
            repository = this;

            Flowable result = this.cameraDataSource.getDiff(this.buildCameraDiffForm()).doOnNext(diff -> onDiffReceived(repository, diff)).flatMap(diff -> getCachedCameras(repository, diff)).doOnComplete(() -> onDiffComplete(repository));

            Intrinsics.checkNotNullExpressionValue(result,
                    "{\n            mCameraDataSource.getDiff(buildCameraDiffForm())\n                    .doOnNext {\n                        updateRepo(it)\n                    }\n                    .flatMap {\n                        Flowable.fromIterable(mCachedCameras.values)\n                                .toSortedList(CameraComparator())\n                                .toFlowable()\n                    }\n                    .doOnComplete { mCacheIsDirty = false }\n        }");
            return result;
        }

        // Clean path: the snapshot is taken when getCameras is called, not when the Flowable is
        // subscribed.
        Flowable result1 = Flowable.fromIterable(new ArrayList<>(this.cachedCameras.values())).toSortedList(new CameraComparator()).toFlowable();

        Intrinsics.checkNotNullExpressionValue(result1,
                "{\n            Flowable.fromIterable(mCachedCameras.values)\n                    .toSortedList(CameraComparator())\n                    .toFlowable()\n        }");
        return result1;
    }

    public Flowable<List<MapCamera>> getMapCameras(String mapId) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        return this.cameraDataSource.getMapCameras(mapId);
    }

    /**
     * synchronized so concurrent first callers share one Observable; share makes all subscribers
     * see the values of the same emitter.
     */
    public final synchronized Observable<Integer> getRepoChangedObservable() {
        Observable o;
        o = this.repoChangedObservable;
        if (o == null) {
            CameraRepository repository = this;
            o = Observable.create(emitter -> setRepoEmitter(repository, emitter)).share();
            this.repoChangedObservable = o;
            Intrinsics.checkNotNullExpressionValue(o,
                    "{\n            val new = Observable.create<Int> { mEmitter = it }.share()\n            mRepoChangedObservable = new\n            new\n        }");
        }
        return o;
    }

    // Cameras on an online box in an active state come first, then ordered by name.
    public static final class CameraComparator implements Comparator<CameraSchema> {
        @Override
        public int compare(CameraSchema o1, CameraSchema o2) {
            String oname1 = o1 == null ? null : o1.getName();
            String oname2 = o2 == null ? null : o2.getName();

            BoxSchema box1;
            BoxSchema.NameLabel label1;
            String boxState1;
            if (o1 != null && (box1 = o1.getBox()) != null && (label1 = box1.getState()) != null) {
                boxState1 = label1.getName();
            } else {
                boxState1 = null;
            }
            int n;
            if (Intrinsics.areEqual(boxState1, "online") && (Intrinsics.areEqual(o1.getState(), "ready") || Intrinsics.areEqual(o1.getState(), "running") || Intrinsics.areEqual(o1.getState(), "process"))) {
                n = 1;
            } else {
                n = 0;
            }

            String boxState2 = null;
            if (o2 != null) {
                BoxSchema box2 = o2.getBox();
                if (box2 != null) {
                    BoxSchema.NameLabel label2 = box2.getState();
                    if (label2 != null) {
                        boxState2 = label2.getName();
                    }
                }
            }
            int m;
            if (Intrinsics.areEqual(boxState2, "online") && (Intrinsics.areEqual(o2.getState(), "ready") || Intrinsics.areEqual(o2.getState(), "running")
                    || Intrinsics.areEqual(o2.getState(), "process"))) {
                m = 1;
            } else {
                m = 0;
            }

            // Equal rank falls back to names: a named camera precedes an unnamed one, two unnamed
            // cameras are equal, otherwise String.compareTo decides, e.g. "Dock" before "gate"
            // because uppercase letters sort first.
            if (n == m) {
                int v = 1;
                if (oname1 != null) {
                    if (oname2 == null) {
                        return -1;
                    }
                    return oname1.compareTo(oname2);
                }
                // v is the result when only the second camera has a name, placing the unnamed
                // first camera after it.
                return oname2 == null ? 0 : v;
            }

            return Intrinsics.compare(m, n);
        }
    }
}
