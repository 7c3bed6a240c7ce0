/*
 * Tracks two event version numbers per user and pushes a code on a processor each time the target
 * is updated: 1 when the target is newer than the loaded version, 2 otherwise. The target comes
 * from three places: a one-off monitor request issued by start(), a socket stream of version
 * changes subscribed in the constructor and again after reset(), and onEventResult. All three
 * update the fields while holding the instance lock, then call emitChangeEvent. The loaded version
 * is read from and written to SharedPreferences under a key built from userId.
 */
package com.renrivel.renrivel.context;

import android.app.Application;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.foundation.entity.common.Extra;
import com.renrivel.foundation.entity.common.Monitor;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.networking.VersionChange;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * There are 2 versions:
 * 1. target version, which is the newest version of events
 * 2. loaded version, which is version of events we loaded. It is kept in SharedPreferences and it is
 *      updated each time {@link #onEventResult(ApiResponse, int)} is called with a type other than 1
 *
 * Each time we receive new version of the target we compare it with loaded version and notify subscribers what to do
 */
public final class VersionTracker {
    private final ApiClient httpDataSource;
    private final Application application;
    private final AivrClient aivrService;
    private final CompositeDisposable disposables;
    /**
     * Starts at -1. loadCurrentVersion passes this value to getInt as the default, so it stays put
     * when nothing is stored for the user.
     */
    private int loadedVersion;
    private int targetVersion;
    /**
     * Forms the preferences key prefix. Before setUserId is called, the key is "-1.event_version".
     */
    private int userId;
    /**
     * A BehaviorProcessor replays its latest code to each new subscriber, so late subscribers
     * still get the last decision.
     */
    private final BehaviorProcessor<Integer> versionSubject;

    public VersionTracker(
            AivrClient mAivrService,
            ApiClient mHttpDataSource,
            Application mApplication
    ) {
        this.aivrService=mAivrService;
        this.httpDataSource = (mHttpDataSource);
        this.application = (mApplication);

        this.disposables = new CompositeDisposable();
        loadedVersion = -1;
        targetVersion = -1;
        userId = (-1);

        // changes() hands this object out typed as Flowable, so subscribers only see the 1/2 codes
        // pushed by emitChangeEvent.
        BehaviorProcessor<Integer> subject = BehaviorProcessor.create();
        versionSubject = subject;
        // The socket stream is live before start() reads the stored version. A change arriving
        // first is therefore compared with a loaded version of -1, and any non-negative target
        // gives code 1.
        observeVersionChanges();
    }

    private final void emitChangeEvent() {
        // Example: target 5 and loaded 4 emits 1. Target 5 with loaded 5 or 6 emits 2, and both at
        // -1 also emits 2.
        if (this.targetVersion > loadedVersion) {

            Timber.i("Event created");
            versionSubject.onNext(1);
        } else {
            Timber.i("Event refresh/ No Change");
            versionSubject.onNext(2);
        }
    }

    private final void loadTargetVersion() {
        CompositeDisposable disposables = this.disposables;
        Flowable<Monitor> monitorSource = this.httpDataSource.getMonitor()
                .subscribeOn(Schedulers.io());
        // subscribeBy takes the error, completion and item callbacks in that order. Adding the
        // subscription to disposables lets reset() cancel a request that is still in flight.
        disposables.add(SubscribersKt.subscribeBy(monitorSource, ErrorLogger.INSTANCE, () -> Unit.INSTANCE, new TargetVersionHandler()));
    }

    /**
     * A change with no monitor or no event version is logged and dropped. Neither version changes
     * and nothing is emitted.
     */
    private final synchronized void onVersionChange(final VersionChange change) {
        Monitor monitor = change.getMonitor();
        Integer eventVersion = monitor==null?null:monitor.getEventVersion();
        if (eventVersion == null) {
            Timber.i("onWsVersionChanged, event version is null");
            return;
        }
        targetVersion = eventVersion;
        emitChangeEvent();
    }

    private final void loadCurrentVersion() {
        // Replaces loadedVersion with the value stored for the current userId. start() runs this
        // on each call.
        Timber.d("Loaded current version is "
                + (this.loadedVersion = this.application.getSharedPreferences("SIGN_IN_FILE_KEY",  0).getInt(userId + ".event_version", this.loadedVersion)));
    }

    private final void saveVersion(int version) {
        // apply() writes in the background. The key has to match the one read in
        // loadCurrentVersion.
        this.application.getSharedPreferences("SIGN_IN_FILE_KEY",  0).edit().putInt(this.userId + ".event_version", version).apply();
    }

    public final void reset() {
        this.loadedVersion = (-1);
        this.targetVersion = (-1);
        // clear() disposes both subscriptions but leaves the container usable, so the socket
        // stream can be added again. The monitor request is only sent again by start(). userId is
        // kept.
        this.disposables.clear();
        this.observeVersionChanges();
    }


    /**
     * Call this method to start version tracking
     *
     * NOTE: call {@link #setUserId(int)} before, the loaded version is stored per user id
     */
    public final void start() {
        this.loadCurrentVersion();
        this.loadTargetVersion();
    }

    public final Flowable<Integer> changes() {
        return this.versionSubject;
    }

    public final synchronized void onEventResult(ApiResponse<?> apiResponse, int type) {
        // Example: loaded 3, response version 7. Type 1 leaves loaded at 3 and emits 1. Any other
        // type sets both to 7, saves 7 and emits 2.
        if (type == 1) {
            Extra extra = apiResponse == null ? null : apiResponse.getExtra();
            Monitor monitor = extra == null ? null : extra.getMonitor();
            Integer eventVersion = monitor == null ? null : monitor.getEventVersion();
            this.targetVersion = (eventVersion == null ? this.targetVersion : eventVersion);
        } else {
            Extra extra = apiResponse == null ? null : apiResponse.getExtra();
            Monitor monitor = extra == null ? null : extra.getMonitor();
            Integer eventVersion = monitor == null ? null : monitor.getEventVersion();
            this.targetVersion = (eventVersion == null ? this.targetVersion : eventVersion);
            Extra loadedExtra = apiResponse == null ? null : apiResponse.getExtra();
            Monitor loadedMonitor = loadedExtra == null ? null : loadedExtra.getMonitor();
            Integer loadedEventVersion = loadedMonitor == null ? null : loadedMonitor.getEventVersion();
            this.loadedVersion = (loadedEventVersion == null ? this.loadedVersion : loadedEventVersion);
            // Runs even when the response carries no version, in which case the current
            // loadedVersion is written again.
            this.saveVersion(this.loadedVersion);
        }

        // Emits on every call, including when nothing in the response changed either version.
        this.emitChangeEvent();
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public void observeVersionChanges() {
        CompositeDisposable disposables = this.disposables;
        Flowable<VersionChange> versionChanges = this.aivrService.getVersionChanges().subscribeOn(Schedulers.io());
        disposables.add(versionChanges.subscribe(new VersionChangeHandler()::invoke));
    }

    /**
     * Runs for the monitor item on the io scheduler. It locks the tracker so the update and the
     * emit cannot interleave with onEventResult or a socket change.
     */
    private final class TargetVersionHandler extends Lambda implements Function1 {
        public final void onMonitorLoaded(Monitor monitor) {
            Timber.i("Target version is " + monitor.getEventVersion());
            synchronized (VersionTracker.this) {
                Integer eventVersion = monitor.getEventVersion();
                targetVersion = eventVersion == null ? targetVersion : eventVersion.intValue();
                emitChangeEvent();
            }
        }

        @Override
        public Object invoke(Object monitor) {
            this.onMonitorLoaded((Monitor) monitor);
            return Unit.INSTANCE;
        }

        TargetVersionHandler() {
            super(1);
        }
    }

    /**
     * Adapter from the socket stream. It logs each change and forwards it to the synchronized
     * onVersionChange.
     */
    private final class VersionChangeHandler extends Lambda implements Function1 {
        public final void onChange(VersionChange change) {
            Timber.i("Version change from socket");
            onVersionChange(change);
        }

        @Override
        public Object invoke(Object change) {
            this.onChange((VersionChange) change);
            return Unit.INSTANCE;
        }

        VersionChangeHandler() {
            super(1);
        }
    }
}
