/*
 * Tracks one box's cameras and how many more it can take, and publishes both through two LiveData
 * holders. loadBox or switchBox posts a loading state, records the box id in currentBoxId, then
 * runs fetchBox, which turns the box schema into a free-slot count, and fetchCameras, which
 * narrows the full camera list to that box. Each holder is built lazily, and building it also
 * subscribes to one repository's change observable, which refetches for whatever currentBoxId
 * holds at that moment. deleteCamera deletes on the io scheduler and then refetches both. Every
 * subscription is added to the shared disposables from getDisposables().
 */
package com.renrivel.renrivel.screens.box.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.ResourceEvent;

import com.google.common.base.Optional;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.cameras.CameraFlags;
import com.renrivel.renrivel.screens.common.DisposableViewModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.rxkotlin.SubscribersKt;

public final class BoxCameraViewModel extends DisposableViewModel {
    private final BoxRepository boxRepository;
    private final CameraRepository cameraRepository;
    // Created on first access; starts watching camera changes at that point.
    private final Lazy<MutableLiveData<ResourceEvent<List<Robot>>>> cameraStateData = LazyKt.lazy(() -> {
        MutableLiveData<ResourceEvent<List<Robot>>> data = new MutableLiveData<>();
        // The first caller of cameraStateHolder() is usually the loading post in loadBox,
        // switchBox or deleteCamera, so camera watching normally starts with the first load.
        watchCameraChanges();
        return data;
    });
    // Created on first access; starts watching box changes at that point.
    private final Lazy<MutableLiveData<Integer>> pendingCountData = LazyKt.lazy(() -> {
        MutableLiveData<Integer> data = new MutableLiveData<>();
        // pendingCountHolder() is first reached through getPendingCount or the first
        // applyBoxSchema, so box-change watching cannot begin before one of those.
        watchBoxChanges();
        return data;
    });
    /**
     * Stays null until loadBox or switchBox runs, and while it is null the change callbacks and
     * the delete callback skip their refetches.
     */
    private String currentBoxId;
    /**
     * Starts true, so hasPendingChanges reports true until the first box schema has been applied.
     */
    private boolean pendingUpdate = true;

    public BoxCameraViewModel(BoxRepository mBoxRepository, CameraRepository mCameraRepository) {
        this.boxRepository = mBoxRepository;
        this.cameraRepository = mCameraRepository;
    }

    private final void watchCameraChanges() {
        CompositeDisposable compositeDisposable = getDisposables();
        Observable<Integer> changes = this.cameraRepository.getRepoChangedObservable()
                .subscribeOn(Schedulers.io());
        // The emitted value is ignored, and each emission simply refetches cameras for the id
        // current at that moment.
        compositeDisposable.add(changes.subscribe(changed -> {
            String boxId = this.currentBoxId;
            if (boxId != null) {
                fetchCameras(boxId);
            }
        }));
    }

    /**
     * Free slots are max minus current, e.g. max 4 and count 1 posts 3 and sets pendingUpdate
     * true, while max 2 and count 2 posts 0 and sets it false.
     */
    private final void applyBoxSchema(BoxSchema schema) {
        Integer maxCameraCount = schema.getMaxCameraCnt();
        Integer cameraCount = schema.getCameraCnt();
        boolean z = false;
        if (maxCameraCount != null && cameraCount != null) {
            int intValue = maxCameraCount.intValue() - cameraCount.intValue();
            pendingCountHolder().postValue(Integer.valueOf(intValue));
            if (intValue > 0) {
                z = true;
            }
        } else {
            // If either count is missing, it posts -1 as the count and leaves pendingUpdate false.
            pendingCountHolder().postValue(-1);
        }
        this.pendingUpdate = z;
    }

    private final void watchBoxChanges() {
        CompositeDisposable compositeDisposable = getDisposables();
        Observable<Integer> changes = this.boxRepository.getRepoChangedObservable()
                .subscribeOn(Schedulers.io());
        compositeDisposable.add(changes.subscribe(changed -> {
            String boxId = this.currentBoxId;
            if (boxId != null) {
                fetchBox(boxId);
            }
        }));
    }

    public final void loadBox(String boxId) {
        // Clears any earlier list or error by posting loading before the box id changes and both
        // fetches start.
        cameraStateHolder().postValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        this.currentBoxId = boxId;
        fetchBox(boxId);
        // Unlike switchBox, loadBox invalidates the camera cache before fetchCameras subscribes.
        this.cameraRepository.invalidateCache();
        fetchCameras(boxId);
    }

    public final boolean hasPendingChanges() {
        return this.pendingUpdate;
    }

    public final void deleteCamera(Robot camera) {
        cameraStateHolder().postValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        CompositeDisposable compositeDisposable = getDisposables();
        Flowable<CameraFlags> deletion = this.cameraRepository.deleteCamera(camera.getRobotId())
                .subscribeOn(Schedulers.io());
        // Errors are logged and posted to the camera state, and completion does nothing.
        compositeDisposable.add(SubscribersKt.subscribeBy(deletion, error -> {
            Timber.e(error);
            cameraStateHolder().postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, error.getMessage(), null, null, 6, null));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, result -> {
            // Each emitted result refetches the current box and its cameras, which refreshes both
            // the free-slot count and the list.
            String boxId = this.currentBoxId;
            if (boxId != null) {
                fetchBox(boxId);
                fetchCameras(boxId);
            }
            return Unit.INSTANCE;
        }));
    }

    public final LiveData<ResourceEvent<List<Robot>>> getCameraState() {
        return cameraStateHolder();
    }

    public final LiveData<Integer> getPendingCount() {
        return pendingCountHolder();
    }

    private final MutableLiveData<ResourceEvent<List<Robot>>> cameraStateHolder() {
        return (MutableLiveData) this.cameraStateData.getValue();
    }

    private final MutableLiveData<Integer> pendingCountHolder() {
        return (MutableLiveData) this.pendingCountData.getValue();
    }

    /**
     * Failures and an absent box are both reported on the camera state, and the pending count is
     * not changed in those cases.
     */
    private final void fetchBox(String boxId) {
        CompositeDisposable compositeDisposable = getDisposables();
        Flowable<Optional<BoxSchema>> box = this.boxRepository.getBox(boxId)
                .subscribeOn(Schedulers.io());
        compositeDisposable.add(SubscribersKt.subscribeBy(box, error -> {
            cameraStateHolder().postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, error.getMessage(), null, null, 6, null));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, result -> {
            if (result.isPresent()) {
                BoxSchema schema = result.get();
                applyBoxSchema(schema);
            } else {
                Timber.e("box is absent");
                cameraStateHolder().postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, "box is absent", null, null, 6, null));
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * The repository returns cameras for every box, so boxId is only used to filter here, e.g.
     * cameras in boxes A, B, A with boxId A post the two A cameras.
     */
    private final void fetchCameras(String boxId) {
        CompositeDisposable compositeDisposable = getDisposables();
        Flowable<List<Robot>> cameras = this.cameraRepository.getCamerasWithSites()
                .subscribeOn(Schedulers.io());
        compositeDisposable.add(SubscribersKt.subscribeBy(cameras, error -> {
            cameraStateHolder().postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, error.getMessage(), null, null, 6, null));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, list -> {
            // Keep only the cameras that belong to the requested box.
            List<Robot> boxCameras = new ArrayList<>();
            Iterator<Robot> iterator = list.iterator();
            while (iterator.hasNext()) {
                Robot camera = iterator.next();
                if (Objects.equals(camera.getBox().getBoxId(), boxId)) {
                    boxCameras.add(camera);
                }
            }
            // When no camera matches, this still posts success, with an empty list.
            cameraStateHolder().postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion, boxCameras, null, null, 6, null));
            return Unit.INSTANCE;
        }));
    }

    /**
     * Does the same as loadBox without invalidating the camera cache.
     */
    public final void switchBox(String boxId) {
        cameraStateHolder().postValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        this.currentBoxId = boxId;
        fetchBox(boxId);
        fetchCameras(boxId);
    }
}
