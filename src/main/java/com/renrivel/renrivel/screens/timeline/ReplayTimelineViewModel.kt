/*
 * Backs a replay timeline screen for either a fixed camera or a robot camera. It loads one day's
 * video slots, event fragments and snapshots over HTTP and exposes them as LiveData. Setting a
 * camera or robot id picks the source, subscribes to repository changes for the name and preview,
 * loads the day and schedules a 30-second poll on the main looper that reloads only while today is
 * shown. Changing the day clears the three replay values, disposes in-flight loads held in
 * disposables2 and starts fresh ones, with the time window derived from replayDate. Live streaming
 * is requested separately through the websocket client and reported through streamState.
 */
package com.renrivel.renrivel.screens.timeline

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.resource.Status
import com.renrivel.renrivel.R
import com.renrivel.renrivel.core.entity.Snapshot
import com.renrivel.renrivel.core.entity.VideoBundle
import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.camera.data.CameraRepository
import com.renrivel.renrivel.api.ApiClient
import com.renrivel.renrivel.data.robot.RobotRepository
import com.renrivel.renrivel.placeholder.Stub as StreamSession
import com.renrivel.renrivel.networking.cameras.StartStreamRet
import com.renrivel.renrivel.networking.cameras.VideoFragment
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.screens.common.DisposableViewModel
import com.renrivel.renrivel.utils.TimeUtilsKt.toInstantString
import com.renrivel.renrivel.utils.VideoTimelineUtils.buildTimeline
import com.renrivel.renrivel.utils.VideoTimelineUtils.filterSnapshots
import com.renrivel.renrivel.utils.VideoTimelineUtils.normalizeFragments
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import timber.log.Timber

/**
 * Open so subclasses can override onRobotLoaded and read currentRobotId and mWsService. Every
 * dispatcher checks cameraId first, so a set camera id wins over a robot id.
 */
open class ReplayTimelineViewModel(
    private val mCameraRepository: CameraRepository,
    private val mRobotRepository: RobotRepository,
    protected val mWsService: AivrClient,
    private val mHttpDataSource: ApiClient
) : DisposableViewModel() {
    /**
     * Holds only the day-scoped loads for videos, events and snapshots. It is cleared on a day
     * change, on each live poll and in onCleared. Repository and robot subscriptions go to the
     * inherited disposables, and stream requests go to subscriptions, so a day change leaves them
     * running.
     */
    private val disposables2 = CompositeDisposable()
    /**
     * -1 means no camera; any other value routes every load to the camera endpoints.
     */
    private var cameraId = -1
    /**
     * Empty means no robot; it is consulted only when cameraId is -1.
     */
    private var robotId: String = ""
    private var streamHandle: StreamSession? = null
    private val _cameraName = MutableLiveData<String>()
    private val _snapshotUrl = MutableLiveData<String?>()
    /**
     * Starts at the current day, so the first load covers today from midnight to now.
     */
    private val _replayDate = MutableLiveData<LocalDate>().apply { value = LocalDate.now() }
    private val _snapshots = MutableLiveData<List<Snapshot>?>()
    private val _fragments = MutableLiveData<List<VideoFragment>?>()
    private val _videos = MutableLiveData<VideoBundle?>()
    /**
     * Carries the live stream URI in a TimelineEntry on success.
     */
    private val _streamState = MutableLiveData<Resource<TimelineEntry?>>()

    val cameraName: LiveData<String> = _cameraName
    val replayDate: LiveData<LocalDate> = _replayDate
    val fragments: LiveData<List<VideoFragment>?> = _fragments
    val snapshots: LiveData<List<Snapshot>?> = _snapshots
    val videos: LiveData<VideoBundle?> = _videos
    val snapshotUrl: LiveData<String?> = _snapshotUrl
    val streamState: LiveData<Resource<TimelineEntry?>> = _streamState

    /**
     * Lets subclasses read the robot id without being able to change it.
     */
    protected val currentRobotId: String
        get() = robotId

    /**
     * Bound to the main looper, so refreshTask and the reload it starts run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Re-polls the replay data every 30 seconds while today is shown.
    private val refreshTask = object : Runnable {
        // The finally block reschedules even if a reload throws, so polling continues until
        // onCleared removes the callback.
        override fun run() {
            try {
                reloadIfLive()
            } finally {
                handler.postDelayed(this, 30_000)
            }
        }
    }

    /**
     * Camera side passed to the robot endpoints. In loadRobot, "front" selects the front snapshot
     * and any other value selects the rear.
     */
    private var mRobotCamera = "front"

    /**
     * Same dispatch rule as loadSnapshots and loadVideos: camera id first, then robot id,
     * otherwise nothing is loaded.
     */
    private fun loadEvents() {
        when {
            cameraId != -1 -> loadCameraEvents()
            robotId.isNotEmpty() -> loadRobotEvents()
        }
    }

    private fun loadCameraEvents() {
        // The mapping runs on the io scheduler and onNext does not switch to the main thread, so
        // results are posted rather than set.
        disposables2.add(
            mHttpDataSource.getCameraEventSlots(
                cameraId,
                mReplayStartString,
                mReplayEndString
            )
                .map { mapCameraEvents(it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = CameraEventsErrorLogger,
                    onNext = { _fragments.postValue(it) }
                ))
    }

    private fun mapCameraEvents(fragments: List<VideoFragment>): List<VideoFragment> {
        // Normalizes relative to midnight of the replay date. That date is read when the response
        // is mapped, not when the request was made.
        return normalizeFragments(fragments, mReplayStartDateTime)
    }

    private fun loadRobotEvents() {
        disposables2.add(
            mHttpDataSource.getRobotEventSlots(
                robotId,
                mReplayStartString,
                mReplayEndString,
                mRobotCamera
            )
                .map { mapRobotEvents(it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = RobotEventsErrorLogger,
                    onNext = { _fragments.postValue(it) }
                ))
    }

    private fun mapRobotEvents(fragments: List<VideoFragment>): List<VideoFragment> {
        return normalizeFragments(fragments, mReplayStartDateTime)
    }

    private fun loadSnapshots() {
        when {
            cameraId != -1 -> loadCameraSnapshots()
            robotId.isNotEmpty() -> loadRobotSnapshots()
        }
    }

    private fun loadCameraSnapshots() {
        disposables2.add(
            mHttpDataSource.getCameraSnapSlots(cameraId, mReplayStartString, mReplayEndString)
                .map { mapCameraSnapshots(it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = CameraSnapsErrorLogger,
                    onNext = { _snapshots.postValue(it) }
                ))
    }

    private fun mapCameraSnapshots(snaps: List<Snapshot>): List<Snapshot> {
        // Like the fragment mappers, filters against the replay date as it stands when the
        // response arrives.
        return filterSnapshots(snaps, mReplayStartDateTime)
    }

    private fun loadRobotSnapshots() {
        disposables2.add(
            mHttpDataSource.getRobotSnapSlots(
                robotId,
                mReplayStartString,
                mReplayEndString,
                mRobotCamera
            )
                .map { mapRobotSnapshots(it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = RobotSnapsErrorLogger,
                    onNext = { _snapshots.postValue(it) }
                ))
    }

    private fun mapRobotSnapshots(snaps: List<Snapshot>): List<Snapshot> {
        return filterSnapshots(snaps, mReplayStartDateTime)
    }

    private fun loadCameraVideos() {
        // Captures the date before the request, so the timeline is built for the day that was
        // asked for. With no date, nothing is loaded.
        val date = replayDate.value ?: return
        disposables2.add(
            mHttpDataSource.getCameraVideoSlots(cameraId, mReplayStartString, mReplayEndString)
                .map { mapCameraVideos(date, it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = CameraVideosErrorLogger,
                    onNext = { _videos.postValue(it) }
                ))
    }

    private fun mapCameraVideos(date: LocalDate, fragments: List<VideoFragment>): VideoBundle {
        return buildTimeline(fragments, date)
    }

    private fun loadRobotVideos() {
        val date = replayDate.value ?: return
        disposables2.add(
            mHttpDataSource.getRobotVideoSlots(
                robotId,
                mReplayStartString,
                mReplayEndString,
                mRobotCamera
            )
                .map { mapRobotVideos(date, it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = RobotVideosErrorLogger,
                    onNext = { _videos.postValue(it) }
                ))
    }

    private fun mapRobotVideos(date: LocalDate, fragments: List<VideoFragment>): VideoBundle {
        return buildTimeline(fragments, date)
    }

    private fun loadVideos() {
        when {
            cameraId != -1 -> loadCameraVideos()
            robotId.isNotEmpty() -> loadRobotVideos()
        }
    }

    private fun loadRobot() {
        // Added to disposables, not disposables2, so a day change or poll does not cancel it.
        disposables.add(
            mRobotRepository.getRobot(robotId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { Timber.e(it, "Error while get robot($robotId)") },
                    onNext = { robot ->
                        _cameraName.postValue(robot.name)
                        val nextSnapshot = when (mRobotCamera) {
                            "front" -> robot.snapshots?.front?.url
                            else -> robot.snapshots?.rear?.url
                        }
                        if (nextSnapshot != null) {
                            // Only a non-null URL is posted. A robot with no snapshot for this
                            // side keeps the previous preview, whereas loadCameraSchema posts
                            // null.
                            _snapshotUrl.postValue(nextSnapshot)
                        }
                        onRobotLoaded(robot)
                    }
                ))
    }

    /**
     * The three loads run independently; this order only decides which request starts first.
     */
    private fun refreshAll() {
        loadVideos()
        loadEvents()
        loadSnapshots()
    }

    /**
     * Each repository change reloads only the camera name and preview, not the replay data.
     */
    private fun observeCameraRepository() {
        disposables.add(
            mCameraRepository.getRepoChangedObservable()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onNext = { loadCameraSchema() })
        )
    }

    private fun observeRobotRepository() {
        disposables.add(
            mRobotRepository.getRepoChangedObservable()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onNext = { loadRobot() })
        )
    }

    /**
     * Clearing first disposes the old day's loads, so those still running stop delivering results
     * before the new day's requests start.
     */
    private fun resetAndReload() {
        clearReplay()
        refreshAll()
    }

    /**
     * Called after the name and snapshot are posted, on whatever thread the repository emits on,
     * with no switch to the main thread.
     */
    protected open fun onRobotLoaded(robot: RobotSchema) {}

    private fun cancelStream() {
        // Does nothing when no session is held.
        streamHandle?.abort()
    }

    /**
     * Starts the 30-second poll; the first poll comes a full interval after the initial
     * refreshAll.
     */
    fun setCameraId(value: Int) {
        cameraId = value
        observeCameraRepository()
        loadCameraSchema()
        refreshAll()
        handler.postDelayed(refreshTask, 30_000)
    }

    /**
     * Mirrors setCameraId for a robot, loading the robot record instead of a camera schema.
     */
    fun setRobotId(_robotId: String) {
        robotId = _robotId
        observeRobotRepository()
        loadRobot()
        refreshAll()
        handler.postDelayed(refreshTask, 30_000)
    }

    /**
     * Removing refreshTask matters: its finally block would otherwise keep reposting it on the
     * main looper after the model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables2.clear()
        handler.removeCallbacks(refreshTask)
    }

    /**
     * Refuses to move past today. With today shown, next is tomorrow, isAfter is true and nothing
     * changes.
     */
    fun nextDay() {
        val next = replayDate.value?.plusDays(1) ?: return
        if (next.isAfter(LocalDate.now())) return
        _replayDate.value = next
        resetAndReload()
    }

    /**
     * Has no lower bound: each call steps back one day and reloads. It uses setValue, so it must
     * be called on the main thread.
     */
    fun previousDay() {
        _replayDate.value = replayDate.value?.minusDays(1)
        resetAndReload()
    }

    fun setReplayDate(date: LocalDate) {
        _replayDate.value = date
        resetAndReload()
    }

    /**
     * Same camera-first dispatch as the loaders.
     */
    fun startStream() {
        when {
            cameraId != -1 -> startCameraStream()
            robotId.isNotEmpty() -> startRobotStreamNow()
        }
    }

    fun stopStream() {
        cancelStream()
    }

    private fun startCameraStream() {
        // Set synchronously so observers see the preparing state before the websocket answers;
        // later updates are posted from the callbacks.
        _streamState.value = Resource.loading(null, null, R.string.preparing)
        subscriptions.add(
            mWsService.startCameraStream(
                cameraId,
                { resp ->
                    val result = resp.result
                    when {
                        // Success needs both a StartStreamRet result and a non-null URI. Any other
                        // payload becomes the invalid-response error.
                        result is StartStreamRet && result.uri != null -> {
                            _streamState.postValue(
                                Resource(
                                    Status.SUCCESS, TimelineEntry(result.uri, null),
                                    null,
                                    R.string.streaming
                                )
                            )
                        }
                        else -> {
                            Timber.d("Invalid ws response.")
                            _streamState.postValue(Resource.error(null, null, R.string.invalid_ws_response))
                        }
                    }
                },
                { error ->
                    val e = error.error
                    Timber.e(e)
                    // If the error callback has no error object, only the log runs and the state
                    // stays at loading.
                    if (e != null) {
                        _streamState.postValue(Resource.error(e.message))
                    }
                }
            )
        )
    }

    /**
     * Delegates directly to startRobotStream.
     */
    private fun startRobotStreamNow() {
        startRobotStream()
    }

    private fun startRobotStream() {
        _streamState.value = Resource.loading(null, null, R.string.preparing)
        subscriptions.add(
            mWsService.startRobotStream(
                robotId,
                mRobotCamera,
                { resp ->
                    val result = resp.result
                    when {
                        result is StartStreamRet && result.uri != null -> {
                            _streamState.postValue(
                                Resource(
                                    Status.SUCCESS, TimelineEntry(result.uri, null),
                                    null,
                                    R.string.streaming
                                )
                            )
                        }
                        else -> {
                            Timber.d("Invalid ws response.")
                            _streamState.postValue(Resource.error(null, null, R.string.invalid_ws_response))
                        }
                    }
                },
                { error ->
                    val e = error.error
                    // Unlike the camera variant, this path posts the error without logging it
                    // first.
                    if (e != null) {
                        _streamState.postValue(Resource.error(e.message))
                    }
                }
            )
        )
    }

    /**
     * Nulling the values lets observers blank the old day at once. It uses setValue, so callers
     * must be on the main thread.
     */
    private fun clearReplay() {
        _videos.value = null
        _fragments.value = null
        _snapshots.value = null
        disposables2.clear()
    }

    private fun reloadIfLive() {
        // Past days are not polled; only today's window, which ends at the current time, is
        // reloaded. Values are not nulled first, so the old data stays visible until new results
        // arrive.
        if (replayDate.value != LocalDate.now()) return
        disposables2.clear()
        refreshAll()
    }

    private fun loadCameraSchema() {
        // Posts the snapshot URL even when it is null, which clears any earlier preview.
        disposables.add(mCameraRepository.getCamera(cameraId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = CameraLoadErrorLogger,
                onNext = {
                    _cameraName.postValue(it.name)
                    _snapshotUrl.postValue(it.snapshot?.url)
                }
            ))
    }

    // End of the replay range: now for today, otherwise the following midnight.
    private val mReplayEndString: String
        get() {
            // Example: for today at 14:05 the window ends at today 14:05. For any other day D it
            // ends at D+1 00:00, so the window spans all of D.
            return if (replayDate.value == LocalDate.now()) {
                toInstantString(LocalDateTime.of(replayDate.value, LocalTime.now()))
            } else {
                toInstantString(
                    LocalDateTime.of(
                        replayDate.value?.plusDays(1),
                        LocalTime.MIDNIGHT
                    )
                )
            }
        }

    private val mReplayStartDateTime: LocalDateTime
        get() {
            // Start of the window: midnight at the beginning of the replay date.
            return LocalDateTime.of(replayDate.value, LocalTime.MIDNIGHT)
        }

    private val mReplayStartString: String
        get() {
            return toInstantString(mReplayStartDateTime)
        }

    /**
     * The error handlers are singleton function objects passed as onError. They only log, so a
     * failed load leaves its LiveData unchanged, which is null after a day change.
     */
    object CameraEventsErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1, "Error while get replay events")
        }
    }

    object RobotEventsErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1, "Error while get replay events")
        }
    }

    object CameraSnapsErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1, "Error while get replay snaps")
        }
    }

    object RobotSnapsErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1, "Error while get replay snaps")
        }
    }

    object CameraVideosErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1, "Error while get replay videos")
        }
    }

    object RobotVideosErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1, "Error while get replay videos")
        }
    }

    /**
     * Logs the throwable without a message for camera schema loads.
     */
    object CameraLoadErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1)
        }
    }
}
