/*
 * Backs a screen that shows one day of recorded footage for either a camera or a robot and lets
 * the user save a clip from it. A caller picks the source with selectCamera or selectRobot, which
 * sets the id, loads the display name and runs refresh. refresh fetches video, event and snapshot
 * slots for the selected day's window on the io scheduler and posts them into LiveData. Date
 * changes go through reload, which blanks that data and cancels in-flight loads before fetching
 * again, and a main-thread handler repeats the fetches every 30 seconds while the selected day is
 * today.
 */
package com.renrivel.renrivel.page.event.savevideo;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.core.entity.VideoBundle;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.cameras.CameraSaveVideoForm;
import com.renrivel.renrivel.networking.cameras.VideoFragment;
import com.renrivel.renrivel.networking.robots.RobotSaveVideoForm;
import com.renrivel.renrivel.screens.common.DisposableViewModel;
import com.renrivel.renrivel.utils.TimeUtilsKt;
import com.renrivel.renrivel.utils.VideoTimelineUtils;

import app.util.ResourceEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

public class SaveVideoViewModel extends DisposableViewModel {

    @NonNull private final CameraRepository cameraRepository;
    @NonNull private final RobotRepository robotRepository;
    @NonNull private final EventCache eventRepository;
    @NonNull private final ApiClient httpDataSource;
    /**
     * Holds only the timeline loads (videos, events and snaps), so reload and polling can cancel
     * them with clear() without touching the name lookups, change observers and saves kept in
     * getDisposables().
     */
    @NonNull private final CompositeDisposable disposables3 = new CompositeDisposable();
    @NonNull private final MutableLiveData<ResourceEvent<Boolean>> saveResult = new MutableLiveData<>();

    /**
     * -1 means no camera is selected; every load dispatcher tries the camera first and falls back
     * to the robot only while this stays -1.
     */
    private int cameraId = -1;
    /**
     * Empty means no robot is selected; the dispatchers skip robot loads while it is empty.
     */
    private String robotId = "";
    /**
     * Passed as the camera argument of every robot slot request; nothing shown here changes it.
     */
    private String robotCamera = "front";

    /**
     * Receives the robot's name from loadRobot and also the camera's name from loadCamera.
     */
    private final MutableLiveData<String> robotName = new MutableLiveData<>();
    private final MutableLiveData<LocalDate> cloudDate = new MutableLiveData<>();
    private final MutableLiveData<List<Snapshot>> snapshots = new MutableLiveData<>();
    private final MutableLiveData<List<VideoFragment>> videoFragments = new MutableLiveData<>();
    private final MutableLiveData<VideoBundle> cloudVideo = new MutableLiveData<>();

    /**
     * Bound to the main looper, so pollRunnable, and the setValue calls it reaches, run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SaveVideoViewModel(@NonNull CameraRepository mCameraRepository,
                              @NonNull RobotRepository mRobotRepository,
                              @NonNull EventCache mEventRepository,
                              @NonNull ApiClient mHttpDataSource) {
        this.cameraRepository = mCameraRepository;
        this.robotRepository = mRobotRepository;
        this.eventRepository = mEventRepository;
        this.httpDataSource = mHttpDataSource;
        // Starts on today, so the first refresh covers today and polling is active.
        this.cloudDate.setValue(LocalDate.now());
    }

    // Re-polls today's timeline every 30 seconds.
    @NonNull private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The repost sits in finally, so a failure in pollIfToday still keeps the 30-second
            // cycle going; only removeCallbacks in onCleared ends it.
            try {
                pollIfToday();
            } finally {
                handler.postDelayed(this, 30000L);
            }
        }
    };

    /**
     * Midnight at the start of the selected date, which is also the reference point passed to
     * normalizeFragments and filterSnapshots.
     */
    private LocalDateTime cloudStartDateTime() {
        return LocalDateTime.of(this.getCloudDate().getValue(), LocalTime.MIDNIGHT);
    }

    private String cloudStartString() {
        return TimeUtilsKt.toInstantString(this.cloudStartDateTime());
    }

    /**
     * End of the query window. For today it is the current time, so no future range is requested;
     * for any other day D it is midnight of D+1, giving a full 24-hour window from 00:00 of D to
     * 00:00 of the next day.
     */
    private String cloudEndString() {
        String end;
        if (Objects.equals(this.getCloudDate().getValue(), LocalDate.now())) {
            LocalTime now = LocalTime.now();
            end = TimeUtilsKt.toInstantString(LocalDateTime.of(this.getCloudDate().getValue(), now));
        } else {
            LocalDate date = this.getCloudDate().getValue();
            end = TimeUtilsKt.toInstantString(LocalDateTime.of(
                    date == null ? null : date.plusDays(1L), LocalTime.MIDNIGHT));
        }

        return end;
    }

    /**
     * Chooses the source: the camera when cameraId is set, otherwise the robot when robotId is
     * non-empty, otherwise nothing loads. loadSnaps and loadVideos follow the same rule.
     */
    private void loadEvents() {
        if (cameraId != -1) {
            loadCameraEvents();
        } else if (!robotId.isEmpty()) {
            loadRobotEvents();
        }
    }

    /**
     * Requests event slots for the current window, normalizes them against the window start and
     * posts the list to videoFragments. subscribeOn covers the whole chain, so the request and the
     * mapping both run on io, which is why the result goes out with postValue.
     */
    private void loadCameraEvents() {
        disposables3.add(SubscribersKt.subscribeBy(
                httpDataSource.getCameraEventSlots(cameraId,
                        cloudStartString(),
                        cloudEndString())
                    .map(it -> VideoTimelineUtils.normalizeFragments(
                            it, cloudStartDateTime()))
                    .subscribeOn(Schedulers.io()),
                CameraEventsErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    videoFragments.postValue(it);
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Robot counterpart of loadCameraEvents, keyed by robotId and robotCamera; both write to
     * videoFragments.
     */
    private void loadRobotEvents() {
        disposables3.add(SubscribersKt.subscribeBy(
                httpDataSource
                    .getRobotEventSlots(robotId, cloudStartString(), cloudEndString(), robotCamera)
                    .map(it -> VideoTimelineUtils.normalizeFragments(
                            it, cloudStartDateTime()))
                    .subscribeOn(Schedulers.io()),
                RobotEventsErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    videoFragments.postValue(it);
                    return Unit.INSTANCE;
                }
        ));
    }

    private void loadSnaps() {
        if (cameraId != -1) {
            loadCameraSnaps();
        } else if (!robotId.isEmpty()) {
            loadRobotSnaps();
        }
    }

    /**
     * Requests snapshot slots for the window, passes them through filterSnapshots with the window
     * start and posts the result to snapshots.
     */
    private void loadCameraSnaps() {
        disposables3.add(SubscribersKt.subscribeBy(
                httpDataSource.getCameraSnapSlots(cameraId,
                        cloudStartString(),
                        cloudEndString())
                    .map(it -> VideoTimelineUtils.filterSnapshots(
                                        it, cloudStartDateTime()))
                    .subscribeOn(Schedulers.io()),
                CameraSnapsErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    snapshots.postValue(it);
                    return Unit.INSTANCE;
                }
        ));
    }

    private void loadRobotSnaps() {
        disposables3.add(SubscribersKt.subscribeBy(
                httpDataSource
                        .getRobotSnapSlots(robotId, cloudStartString(), cloudEndString(), robotCamera)
                        .map(it -> VideoTimelineUtils.filterSnapshots(
                                            it, cloudStartDateTime()))
                        .subscribeOn(Schedulers.io()),
                RobotSnapsErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    snapshots.postValue(it);
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Returns before subscribing when no date is selected. The date is read once and captured, so
     * buildTimeline works against the day the request was made for even if cloudDate changes
     * before the reply arrives.
     */
    private void loadCameraVideos() {
        LocalDate date = this.getCloudDate().getValue();
        if (date == null) {
            return;
        }
        disposables3.add(SubscribersKt.subscribeBy(
                httpDataSource.getCameraVideoSlots(cameraId,
                        cloudStartString(),
                        cloudEndString())
                        .map(it -> VideoTimelineUtils.buildTimeline(it, date))
                        .subscribeOn(Schedulers.io()),
                CameraVideosErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    cloudVideo.postValue(it);
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Robot counterpart of loadCameraVideos, with the same null-date guard and captured date; both
     * post to cloudVideo.
     */
    private void loadRobotVideos() {
        LocalDate date = this.getCloudDate().getValue();
        if (date == null) {
            return;
        }
        disposables3.add(SubscribersKt.subscribeBy(
                httpDataSource
                        .getRobotVideoSlots(robotId, cloudStartString(), cloudEndString(), robotCamera)
                        .map(it -> VideoTimelineUtils.buildTimeline(it, date))
                        .subscribeOn(Schedulers.io()),
                RobotVideosErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    cloudVideo.postValue(it);
                    return Unit.INSTANCE;
                }
        ));
    }

    private void loadVideos() {
        if (cameraId != -1) {
            loadCameraVideos();
        } else if (!robotId.isEmpty()) {
            loadRobotVideos();
        }
    }

    /**
     * Fetches the robot record on io and posts its name; an error is logged with the robot id and
     * leaves robotName unchanged. It is added to getDisposables(), so a reload does not cancel it.
     */
    private void loadRobot() {
        getDisposables().add(SubscribersKt.subscribeBy(
                robotRepository.getRobot(robotId)
                        .subscribeOn(Schedulers.io()),
                it -> {
                    Timber.e(it, "Error while get robot(" + getRobotId() + ")");
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                r -> {
                    robotName.postValue(r.getName());
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Starts three independent loads that may finish in any order, each posting to its own
     * LiveData.
     */
    private void refresh() {
        loadVideos();
        loadEvents();
        loadSnaps();
    }

    /**
     * Re-runs loadCamera whenever the camera repository signals a change; the emitted value is
     * ignored.
     */
    private void observeCameraChanges() {
        getDisposables().add(
                cameraRepository.getRepoChangedObservable()
                        .subscribeOn(Schedulers.io())
                        .subscribe(integer -> {
                    loadCamera();
                }));
    }

    private void observeRobotChanges() {
        getDisposables().add(
                robotRepository.getRepoChangedObservable()
                        .subscribeOn(Schedulers.io())
                        .subscribe(integer -> {
                    loadRobot();
                }));
    }

    /**
     * Order matters: resetState first blanks the shown data and disposes loads for the old date,
     * so a late reply for that date cannot overwrite the new one. refresh then fetches for the
     * current cloudDate.
     */
    private void reload() {
        resetState();
        refresh();
    }

    /**
     * Sets loading synchronously with setValue, so this must run on the main thread. On success it
     * posts the result with the foundation_save_for_30min message; on failure it posts the
     * throwable's message as an error.
     */
    private void saveCameraVideo(CameraSaveVideoForm form) {
        saveResult.setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        getDisposables().add(SubscribersKt.subscribeBy(
                eventRepository.saveCameraVideo(form)
                        .subscribeOn(Schedulers.io()),
                it -> {
                    Timber.e(it, "Error while save camera video.");
                    saveResult.postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion,
                            it.getMessage(), null, null, 6, null));
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                it -> {
                    saveResult.postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion,
                            it, null, R.string.foundation_save_for_30min, 2, null));
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Same flow as saveCameraVideo, for a robot form.
     */
    private void saveRobotVideo(RobotSaveVideoForm form) {
        saveResult.setValue(ResourceEvent.Companion.loading$default(ResourceEvent.Companion, null, null, null, 7, null));
        getDisposables().add(SubscribersKt.subscribeBy(
                eventRepository.saveRobotVideo(form)
                        .subscribeOn(Schedulers.io()),
                it -> {
                    Timber.i(it, "Error while save robot video.");
                    saveResult.postValue(ResourceEvent.Companion.error$default(ResourceEvent.Companion,
                            it.getMessage(), null, null, 6, null));
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                it -> {
                    saveResult.postValue(ResourceEvent.Companion.success$default(ResourceEvent.Companion,
                            it, null, R.string.foundation_save_for_30min, 2, null));
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Nulls the three timeline LiveData so observers see an empty state, then disposes pending
     * timeline loads; setValue requires the main thread.
     */
    private void resetState() {
        cloudVideo.setValue(null);
        videoFragments.setValue(null);
        snapshots.setValue(null);
        disposables3.clear();
    }

    public final LiveData<LocalDate> getCloudDate() {
        return cloudDate;
    }

    public final LiveData<List<VideoFragment>> getVideoFragments() {
        return videoFragments;
    }

    public final LiveData<List<Snapshot>> getSnapshots() {
        return snapshots;
    }

    public final LiveData<VideoBundle> getCloudVideo() {
        return cloudVideo;
    }

    public final LiveData<String> getRobotNameData() {
        return robotName;
    }

    protected final String getRobotId() {
        return robotId;
    }

    /**
     * Fetches the camera on io and posts its name into robotName; a failure goes to
     * ThrowableLogger without a message.
     */
    private void loadCamera() {
        getDisposables().add(SubscribersKt.subscribeBy(
                cameraRepository.getCamera(cameraId)
                        .subscribeOn(Schedulers.io()),
                ThrowableLogger.INSTANCE,
                () -> Unit.INSTANCE,
                it -> {
                    robotName.postValue(it.getName());
                    return Unit.INSTANCE;
                }
        ));
    }

    public final LiveData<ResourceEvent<Boolean>> getSaveResultData() {
        return saveResult;
    }

    /**
     * cameraId must be set before refresh, because the loaders branch on it. The first poll is
     * scheduled 30 seconds out because refresh has just loaded.
     */
    public final void selectCamera(int cameraId) {
        this.cameraId = cameraId;
        observeCameraChanges();
        loadCamera();
        refresh();
        this.handler.postDelayed(this.pollRunnable, 30000L);
    }

    /**
     * Same sequence for a robot; cameraId is left untouched, so robot loads run only while it is
     * still -1.
     */
    public final void selectRobot(@NonNull String _robotId) {
        this.robotId = _robotId;
        observeRobotChanges();
        loadRobot();
        refresh();
        this.handler.postDelayed(this.pollRunnable, 30000L);
    }

    /**
     * Moves cloudDate one day later and reloads, but only if the result is not after today, so on
     * today it does nothing. A null date is left alone.
     */
    public final void goToPreviousDay() {
        LocalDate previous = this.getCloudDate().getValue() == null ? null : Objects.requireNonNull(this.getCloudDate().getValue()).plusDays(1L);
        if (previous != null && !previous.isAfter(LocalDate.now())) {
            cloudDate.setValue(previous);
            reload();
        }
    }

    /**
     * Moves cloudDate one day earlier, with no lower bound, and reloads.
     */
    public final void goToNextDay() {
        LocalDate next = this.getCloudDate().getValue() == null ? null : Objects.requireNonNull(this.getCloudDate().getValue()).minusDays(1L);
        this.cloudDate.setValue(next);
        this.cloudDate.setValue(next);
        reload();
    }

    /**
     * Chooses by the arguments, not by the selected source. A cameraId other than -1 wins;
     * otherwise any non-null robotId, even an empty one, is used; with neither, an error is logged
     * and saveResult is left unchanged. start and end go into the form unchanged.
     */
    public final void saveVideo(int cameraId,
                          @Nullable String robotId,
                          @NonNull String start,
                          @NonNull String end) {
        if (cameraId != -1) {
            this.saveCameraVideo(new CameraSaveVideoForm(cameraId, start, end));
        } else if (robotId != null) {
            this.saveRobotVideo(new RobotSaveVideoForm(robotId, start, end, null, 8, null));
        } else {
            Timber.e("Malformed data");
        }
    }

    /**
     * Accepts any date, future ones included, and reloads for it.
     */
    public final void setDate(@NonNull LocalDate date) {
        this.cloudDate.setValue(date);
        reload();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables3.clear();
        // removeCallbacks drops every pending post of pollRunnable, which ends the polling cycle.
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Acts only while the selected day is today. Unlike reload, it keeps the current LiveData
     * values, so the screen shows the previous results until new ones arrive; clear() first drops
     * any load still pending from the last round.
     */
    private void pollIfToday() {
        if (Objects.equals(this.getCloudDate().getValue(), LocalDate.now())) {
            disposables3.clear();
            refresh();
        }
    }
}
