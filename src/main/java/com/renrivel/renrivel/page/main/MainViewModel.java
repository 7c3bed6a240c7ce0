/*
 * Backs the main screen with four lazily created LiveData states: cameras split into enabled
 * (online) and not-enabled (offline) lists, the device list from the robot repository, and whether
 * a site cursor is set, plus a version-change stream. The first read of a list state seeds it with
 * loading, starts a background load and subscribes to that repository's change stream, so every
 * emission reloads that list. Loads, deletes and unclaims run on the io scheduler, and their
 * handlers post success or error back into the same state. All subscriptions go into the base
 * class's CompositeDisposable. Any path that uses setValue must run on the main thread, and that
 * includes the lazy initializers.
 */
package com.renrivel.renrivel.page.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.core.entity.Device;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.networking.cameras.CameraFlags;
import com.renrivel.renrivel.screens.common.DisposableViewModel;

import app.util.ResourceEvent;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public final class MainViewModel extends DisposableViewModel {
    private final CameraRepository cameraRepository;
    private final RobotRepository robotRepository;
    private final SiteRepository siteRepository;
    /**
     * Built from the version tracker's publisher; it subscribes only while it has an active
     * observer and drops the subscription when it has none.
     */
    private final LiveData<Integer> versionChanges;
    /**
     * Each Lazy holds a MutableLiveData that its initializer class in the constructor creates on
     * the first getValue; Kotlin's default lazy is synchronized, so concurrent first reads share
     * one instance.
     */
    private final Lazy offlineCamerasState;
    private final Lazy onlineCamerasState;
    private final Lazy robotsState;
    private final Lazy siteSelectedState;

    public MainViewModel(VersionTracker mVersionMonitor, CameraRepository mCameraRepository, RobotRepository mRobotRepository, SiteRepository mSiteRepository) {
        super();
        this.cameraRepository = mCameraRepository;
        this.robotRepository = mRobotRepository;
        this.siteRepository = mSiteRepository;
        LiveData data = LiveDataReactiveStreams.fromPublisher(mVersionMonitor.changes());
        this.versionChanges = data;
        // Runs once, on the first read of the offline list: it seeds loading, starts a load
        // without clearing the cache and subscribes to camera changes. The load's handlers look
        // the state up through this same lazy; subscribeOn(io) keeps them off this thread, so they
        // wait on the lazy's lock until this returns and then get this instance.
        final class OfflineCamerasInit extends Lambda<MutableLiveData<ResourceEvent<List<Robot>>>>
                implements Function0<MutableLiveData<ResourceEvent<List<Robot>>>> {
            @Override
            public final MutableLiveData<ResourceEvent<List<Robot>>> invoke() {
                MutableLiveData<ResourceEvent<List<Robot>>> liveData = new MutableLiveData<>();
                MainViewModel viewModel = MainViewModel.this;
                // Mask 7 (binary 111) leaves all three parameters at their defaults; because this
                // uses setValue, the first read of this state must happen on the main thread.
                liveData.setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
                viewModel.refreshOfflineCameras(false);
                MainViewModel.observeCameraChangesOf(viewModel);
                return liveData;
            }

            OfflineCamerasInit() {
                super(0);
            }
        }
        // Only the wrapper is built here; no LiveData exists and no load runs until the first
        // getValue.
        this.offlineCamerasState = LazyKt.lazy(new OfflineCamerasInit());
        // Same pattern as the offline initializer but for the enabled-camera list; it opens its
        // own change subscription on the camera repository, so once both lists have been read, one
        // repository change reloads each of them.
        final class OnlineCamerasInit extends Lambda<MutableLiveData<ResourceEvent<List<Robot>>>>
                implements Function0<MutableLiveData<ResourceEvent<List<Robot>>>> {
            @Override
            public final MutableLiveData<ResourceEvent<List<Robot>>> invoke() {
                MutableLiveData<ResourceEvent<List<Robot>>> liveData = new MutableLiveData<>();
                MainViewModel viewModel = MainViewModel.this;
                liveData.setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
                viewModel.refreshOnlineCameras(false);
                MainViewModel.observeOnlineCameraChangesOf(viewModel);
                return liveData;
            }

            OnlineCamerasInit() {
                super(0);
            }
        }
        this.onlineCamerasState = LazyKt.lazy(new OnlineCamerasInit());
        // Same pattern for the device list, using Resource instead of ResourceEvent, with the
        // robot repository's cache and change stream.
        final class RobotsInit extends Lambda<MutableLiveData<Resource<List<Device>>>>
                implements Function0<MutableLiveData<Resource<List<Device>>>> {
            @Override
            public final MutableLiveData<Resource<List<Device>>> invoke() {
                MutableLiveData<Resource<List<Device>>> liveData = new MutableLiveData<>();
                MainViewModel viewModel = MainViewModel.this;
                liveData.setValue(Resource.Companion.loading$default(Resource.Companion, null, null, null, 7, null));
                viewModel.refreshRobots(false);
                MainViewModel.observeRobotChangesOf(viewModel);
                return liveData;
            }

            RobotsInit() {
                super(0);
            }
        }
        this.robotsState = LazyKt.lazy(new RobotsInit());
        // Starts as true when the site repository already has a cursor and false when the cursor
        // is null; unlike the list initializers, it starts no load.
        final class SiteSelectedInit extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
            @Override
            public final MutableLiveData<Boolean> invoke() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                liveData.setValue(MainViewModel.getSiteRepositoryOf(MainViewModel.this).getCursor() != null);
                return liveData;
            }

            SiteSelectedInit() {
                super(0);
            }
        }
        this.siteSelectedState = LazyKt.lazy(new SiteSelectedInit());
    }

    /**
     * Static accessors like this one let the local handler classes reach private members; calling
     * one forces the lazy initializer if the state was never read.
     */
    public static final MutableLiveData getOfflineCamerasOf(MainViewModel viewModel) {
        return viewModel.getOfflineCamerasState();
    }

    public static final MutableLiveData getRobotsOf(MainViewModel viewModel) {
        return viewModel.getRobotsState();
    }

    public static final MutableLiveData getOnlineCamerasOf(MainViewModel viewModel) {
        return viewModel.getOnlineCamerasState();
    }

    /**
     * Returns the site repository's cursor, which is null when no site is chosen.
     */
    public final Integer getSiteId() {
        return this.siteRepository.getCursor();
    }

    /**
     * Clears the cursor before setting the flag to false, so observers that call getSiteId during
     * the synchronous setValue dispatch see null; must be called on the main thread.
     */
    public final void clearSite() {
        this.siteRepository.setCursor(null);
        getSiteSelectedState().setValue(Boolean.FALSE);
    }

    /**
     * Shows loading, deletes by robot id on the io scheduler, then reloads only the enabled list
     * without invalidating the cache; on failure the enabled state becomes an error that holds the
     * exception message, which may be null, and the error is logged.
     */
    public final void deleteOnlineCamera(Robot camera) {
        getOnlineCamerasState().setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        CompositeDisposable disposables = getDisposables();
        Flowable<CameraFlags> request = this.cameraRepository.deleteCamera(camera.getRobotId()).subscribeOn(Schedulers.io());
        final class DeleteOnlineErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                // Mask 6 (binary 110) passes the message and leaves the other two parameters at
                // their defaults; postValue is used because this runs off the main thread.
                MainViewModel.getOnlineCamerasOf(MainViewModel.this).postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, it.getMessage(), null, null, 6, null));
                Timber.e(it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            DeleteOnlineErrorHandler() {
                super(1);
            }
        }
        final class DeleteOnlineSuccessHandler extends Lambda implements Function1 {
            /**
             * The response flags are not inspected; any emitted value triggers the reload.
             */
            public final void invoke(CameraFlags response) {
                MainViewModel.this.refreshOnlineCameras(false);
            }

            @Override
            public Object invoke(Object value) {
                invoke((CameraFlags) value);
                return Unit.INSTANCE;
            }

            DeleteOnlineSuccessHandler() {
                super(1);
            }
        }
        // The completion callback does nothing; only onNext and onError change the state.
        disposables.add(SubscribersKt.subscribeBy(request, new DeleteOnlineErrorHandler(), () -> Unit.INSTANCE, new DeleteOnlineSuccessHandler()));
    }

    /**
     * Fetches the devices and posts them as success, or posts an error with the exception message;
     * it sets no loading state itself, and the initializer and unclaimRobot set loading before it
     * runs.
     */
    private final void loadRobots() {
        CompositeDisposable disposables = getDisposables();
        Flowable<List<Device>> request = this.robotRepository.getRobotEntities().subscribeOn(Schedulers.io());
        final class RobotsErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                MainViewModel.getRobotsOf(MainViewModel.this).postValue(Resource.Companion.error$default(Resource.Companion, it.getMessage(), null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            RobotsErrorHandler() {
                super(1);
            }
        }
        final class RobotsSuccessHandler extends Lambda implements Function1 {
            /**
             * The list is posted as is, so an empty list counts as success, not as an error.
             */
            public final void invoke(List<Device> list) {
                MainViewModel.getRobotsOf(MainViewModel.this).postValue(Resource.Companion.success$default(Resource.Companion, list, null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }

            RobotsSuccessHandler() {
                super(1);
            }
        }
        // The subscription is held in the shared CompositeDisposable, so disposing that container
        // also stops a pending load.
        disposables.add(SubscribersKt.subscribeBy(request, new RobotsErrorHandler(), () -> Unit.INSTANCE, new RobotsSuccessHandler()));
    }

    /**
     * Reloads the offline cameras without touching the cache; the camera change handler calls it.
     */
    public static final void reloadOfflineCameras(MainViewModel viewModel) {
        viewModel.loadOfflineCameras();
    }

    public static final SiteRepository getSiteRepositoryOf(MainViewModel viewModel) {
        return viewModel.siteRepository;
    }

    public static final void reloadRobots(MainViewModel viewModel) {
        viewModel.loadRobots();
    }

    /**
     * Fetches every camera with its site and keeps those whose isEnabled is false; the online load
     * makes the same request with the opposite test, so the two lists divide the same source
     * between them.
     */
    private final void loadOfflineCameras() {
        CompositeDisposable disposables = getDisposables();
        Flowable<List<Robot>> request = this.cameraRepository.getCamerasWithSites().subscribeOn(Schedulers.io());
        final class OfflineCamerasErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                Timber.e(it);
                MainViewModel.getOfflineCamerasOf(MainViewModel.this).postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, it.getMessage(), null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            OfflineCamerasErrorHandler() {
                super(1);
            }
        }
        final class OfflineCamerasSuccessHandler extends Lambda implements Function1 {
            public final void invoke(List<Robot> list) {
                // Example: a fetch of [A enabled, B disabled, C disabled] gives [B, C] here and
                // [A] in the online list; an empty fetch posts success with an empty list.
                ArrayList arrayList = new ArrayList();
                for (Robot camera : list) {
                    if (!camera.isEnabled()) {
                        arrayList.add(camera);
                    }
                }
                MainViewModel.getOfflineCamerasOf(MainViewModel.this).postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion, arrayList, null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }

            OfflineCamerasSuccessHandler() {
                super(1);
            }
        }
        disposables.add(SubscribersKt.subscribeBy(request, new OfflineCamerasErrorHandler(), () -> Unit.INSTANCE, new OfflineCamerasSuccessHandler()));
    }

    /**
     * With true, the camera repository cache is invalidated first; that repository also serves the
     * online list, so the invalidation is not limited to this list.
     */
    public final void refreshOfflineCameras(boolean invalidate) {
        if (invalidate) {
            this.cameraRepository.invalidateCache();
        }
        loadOfflineCameras();
    }

    public final LiveData<ResourceEvent<List<Robot>>> getOfflineCamerasLiveData() {
        return getOfflineCamerasState();
    }

    /**
     * The first call runs the offline initializer, which also starts a load and a change
     * subscription.
     */
    private final MutableLiveData<ResourceEvent<List<Robot>>> getOfflineCamerasState() {
        return (MutableLiveData) this.offlineCamerasState.getValue();
    }

    public final LiveData<Integer> getVersionChanges() {
        return this.versionChanges;
    }

    private final void loadOnlineCameras() {
        CompositeDisposable disposables = getDisposables();
        // Same fetch as the offline load; the handler below keeps only the cameras whose isEnabled
        // is true.
        Flowable<List<Robot>> request = this.cameraRepository.getCamerasWithSites().subscribeOn(Schedulers.io());
        final class OnlineCamerasErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                Timber.e(it);
                MainViewModel.getOnlineCamerasOf(MainViewModel.this).postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, it.getMessage(), null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            OnlineCamerasErrorHandler() {
                super(1);
            }
        }
        final class OnlineCamerasSuccessHandler extends Lambda implements Function1 {
            public final void invoke(List<Robot> list) {
                ArrayList arrayList = new ArrayList();
                for (Robot camera : list) {
                    if (camera.isEnabled()) {
                        arrayList.add(camera);
                    }
                }
                MainViewModel.getOnlineCamerasOf(MainViewModel.this).postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion, arrayList, null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }

            OnlineCamerasSuccessHandler() {
                super(1);
            }
        }
        disposables.add(SubscribersKt.subscribeBy(request, new OnlineCamerasErrorHandler(), () -> Unit.INSTANCE, new OnlineCamerasSuccessHandler()));
    }

    public static final void reloadOnlineCameras(MainViewModel viewModel) {
        viewModel.loadOnlineCameras();
    }

    private final MutableLiveData<ResourceEvent<List<Robot>>> getOnlineCamerasState() {
        return (MutableLiveData) this.onlineCamerasState.getValue();
    }

    /**
     * Like refreshOfflineCameras but reloads the enabled list; passing true clears the same camera
     * cache that the offline list uses.
     */
    public final void refreshOnlineCameras(boolean invalidate) {
        if (invalidate) {
            this.cameraRepository.invalidateCache();
        }
        loadOnlineCameras();
    }

    public final LiveData<ResourceEvent<List<Robot>>> getOnlineCamerasLiveData() {
        return getOnlineCamerasState();
    }

    /**
     * Mirrors deleteOnlineCamera for the offline list: it sets loading with setValue on the main
     * thread, deletes by robot id and then reloads only the offline list; a failure posts an error
     * with the message.
     */
    public final void deleteOfflineCamera(Robot camera) {
        getOfflineCamerasState().setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        CompositeDisposable disposables = getDisposables();
        Flowable<CameraFlags> request = this.cameraRepository.deleteCamera(camera.getRobotId()).subscribeOn(Schedulers.io());
        final class DeleteOfflineErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                MainViewModel.getOfflineCamerasOf(MainViewModel.this).postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion, it.getMessage(), null, null, 6, null));
                Timber.e(it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            DeleteOfflineErrorHandler() {
                super(1);
            }
        }
        final class DeleteOfflineSuccessHandler extends Lambda implements Function1 {
            public final void invoke(CameraFlags response) {
                MainViewModel.this.refreshOfflineCameras(false);
            }

            @Override
            public Object invoke(Object value) {
                invoke((CameraFlags) value);
                return Unit.INSTANCE;
            }

            DeleteOfflineSuccessHandler() {
                super(1);
            }
        }
        disposables.add(SubscribersKt.subscribeBy(request, new DeleteOfflineErrorHandler(), () -> Unit.INSTANCE, new DeleteOfflineSuccessHandler()));
    }

    /**
     * In this class it is called from the offline initializer, which runs once per view model.
     */
    public static final void observeCameraChangesOf(MainViewModel viewModel) {
        viewModel.observeCameraChanges();
    }

    public static final void observeRobotChangesOf(MainViewModel viewModel) {
        viewModel.observeRobotChanges();
    }

    public static final void observeOnlineCameraChangesOf(MainViewModel viewModel) {
        viewModel.observeOnlineCameraChanges();
    }

    /**
     * Each emission reloads the offline list; the emitted Integer is not used.
     */
    private final void observeCameraChanges() {
        CompositeDisposable disposables = getDisposables();
        Observable<Integer> changes = this.cameraRepository.getRepoChangedObservable().subscribeOn(Schedulers.io());
        final class CameraChangeHandler extends Lambda implements Function1 {
            public final void invoke(Integer integer) {
                MainViewModel.reloadOfflineCameras(MainViewModel.this);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Integer) value);
                return Unit.INSTANCE;
            }

            CameraChangeHandler() {
                super(1);
            }
        }
        disposables.add(changes.subscribe(new CameraChangeHandler()::invoke));
    }

    /**
     * Each emission from the robot repository reloads the device list without invalidating its
     * cache.
     */
    private final void observeRobotChanges() {
        CompositeDisposable disposables = getDisposables();
        Observable<Integer> changes = this.robotRepository.getRepoChangedObservable().subscribeOn(Schedulers.io());
        final class RobotChangeHandler extends Lambda implements Function1 {
            public final void invoke(Integer integer) {
                MainViewModel.reloadRobots(MainViewModel.this);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Integer) value);
                return Unit.INSTANCE;
            }

            RobotChangeHandler() {
                super(1);
            }
        }
        disposables.add(changes.subscribe(new RobotChangeHandler()::invoke));
    }

    /**
     * A second subscription to the same camera change stream; it reloads only the enabled list.
     */
    private final void observeOnlineCameraChanges() {
        CompositeDisposable disposables = getDisposables();
        Observable<Integer> changes = this.cameraRepository.getRepoChangedObservable().subscribeOn(Schedulers.io());
        final class OnlineCameraChangeHandler extends Lambda implements Function1 {
            public final void invoke(Integer integer) {
                MainViewModel.reloadOnlineCameras(MainViewModel.this);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Integer) value);
                return Unit.INSTANCE;
            }

            OnlineCameraChangeHandler() {
                super(1);
            }
        }
        disposables.add(changes.subscribe(new OnlineCameraChangeHandler()::invoke));
    }

    /**
     * Passing true clears the robot repository cache before the load; false loads from the
     * repository as it stands.
     */
    public final void refreshRobots(boolean invalidate) {
        if (invalidate) {
            this.robotRepository.invalidateCache();
        }
        loadRobots();
    }

    public final LiveData<Resource<List<Device>>> getRobotsLiveData() {
        return getRobotsState();
    }

    private final MutableLiveData<Resource<List<Device>>> getRobotsState() {
        return (MutableLiveData) this.robotsState.getValue();
    }

    /**
     * Sets loading on the main thread, unclaims by device id on the io scheduler and reloads the
     * device list on success; the Boolean result is not checked, so false also leads to a reload
     * rather than an error.
     */
    public final void unclaimRobot(Device robot) {
        getRobotsState().setValue(Resource.Companion.loading$default(Resource.Companion, null, null, null, 7, null));
        CompositeDisposable disposables = getDisposables();
        Flowable<Boolean> request = this.robotRepository.unclaimRobot(robot.getDeviceId()).subscribeOn(Schedulers.io());
        final class UnclaimErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                Timber.e(it);
                MainViewModel.getRobotsOf(MainViewModel.this).postValue(Resource.Companion.error$default(Resource.Companion, it.getMessage(), null, null, 6, null));
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            UnclaimErrorHandler() {
                super(1);
            }
        }
        final class UnclaimSuccessHandler extends Lambda implements Function1 {
            public final void invoke(Boolean result) {
                MainViewModel.reloadRobots(MainViewModel.this);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Boolean) value);
                return Unit.INSTANCE;
            }

            UnclaimSuccessHandler() {
                super(1);
            }
        }
        disposables.add(SubscribersKt.subscribeBy(request, new UnclaimErrorHandler(), () -> Unit.INSTANCE, new UnclaimSuccessHandler()));
    }

    private final MutableLiveData<Boolean> getSiteSelectedState() {
        return (MutableLiveData) this.siteSelectedState.getValue();
    }

    /**
     * Stores the id as the repository cursor, then sets the flag to true with setValue, so it must
     * run on the main thread; observers then see getSiteId return this id.
     */
    public final void selectSite(int siteId) {
        this.siteRepository.setCursor(Integer.valueOf(siteId));
        getSiteSelectedState().setValue(Boolean.TRUE);
    }

    public final LiveData<Boolean> getSiteSelectedLiveData() {
        return getSiteSelectedState();
    }
}
