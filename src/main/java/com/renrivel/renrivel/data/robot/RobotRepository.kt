package com.renrivel.renrivel.data.robot

import app.core.model.robot.InspectionTarget
import app.core.model.robot.RoutineEntry
import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.renrivel.core.entity.Device
import com.renrivel.renrivel.data.aivr.AivrClient
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.networking.boxes.Agents
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm
import com.renrivel.renrivel.networking.boxes.MetaResult
import com.renrivel.renrivel.networking.robots.RobotDiffForm
import com.renrivel.renrivel.networking.robots.RobotDiffRet
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.site.SiteRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Keeps an in-memory copy of the robots, keyed by id, and keeps it current from server diffs, as
 * BoxRepository does for boxes: a diff runs from getRobots while the cache is dirty, when the
 * monitor's robot version goes up, and when the websocket (re)connects (state code 2).
 */
class RobotRepository(
    private val mRobotRemoteDataSource: RobotRemoteDataSource,
    private val mAivrService: AivrClient,
    private val mSiteRepository: SiteRepository
) {
    private val mDisposables = CompositeDisposable()
    private val mCachedRobots: MutableMap<String, RobotSchema> = ConcurrentHashMap()
    private var mCacheIsDirty = true
    private var mLastMonitorVersion = -1
    private var mEmitter: ObservableEmitter<Int>? = null
    private var mRepoChangedObservable: Observable<Int>? = null

    init {
        subscribeToChanges()
    }

    fun invalidateCache() {
        mCacheIsDirty = true
    }

    fun reset() {
        mLastMonitorVersion = -1
        mDisposables.clear()
        subscribeToChanges()
        mCachedRobots.clear()
        mCacheIsDirty = true
    }

    /**
     * share() gives all subscribers one emitter; until someone subscribes, changes are dropped.
     */
    @Synchronized
    fun getRepoChangedObservable(): Observable<Int> =
        mRepoChangedObservable ?: Observable.create<Int> { mEmitter = it }.share().also { mRepoChangedObservable = it }

    /**
     * Robots sorted by id: from a diff against the cached versions while the cache is dirty, from
     * the cache otherwise.
     */
    fun getRobots(): Flowable<List<RobotSchema>> {
        val robots = if (mCacheIsDirty) {
            mRobotRemoteDataSource.getDiff(buildRobotDiffForm())
                .doOnNext { updateRepo(it) }
                .map { mCachedRobots.values.toList() }
                .doOnComplete { mCacheIsDirty = false }
        } else {
            Flowable.just(mCachedRobots.values.toList())
        }
        return robots.map { list -> list.sortedBy { it.id } }
    }

    /**
     * The robots as entities, each with its site; the sites are loaded first.
     */
    fun getRobotEntities(): Flowable<List<Device>> =
        mSiteRepository.getSites().flatMap {
            getRobots().map { robots -> robots.map { it.toRobotEntity(mSiteRepository.findSite(it.site)) } }
        }

    /**
     * A cached robot is served without a request; a miss is fetched and cached.
     */
    fun getRobot(id: String): Flowable<RobotSchema> {
        val cached = mCachedRobots[id]
        return if (cached != null) Flowable.just(cached) else mRobotRemoteDataSource.getRobot(id).doOnNext { cache(it) }
    }

    fun updateRobot(id: String, robot: RobotSchema): Flowable<RobotSchema> =
        mRobotRemoteDataSource.updateRobot(id, robot).doOnNext { cache(it) }

    fun claimRobot(form: ClaimBoxForm): Flowable<RobotSchema> =
        mRobotRemoteDataSource.claimRobot(form).doOnNext { cache(it) }

    fun unclaimRobot(robotId: String): Flowable<Boolean> =
        mRobotRemoteDataSource.unclaimRobot(robotId).doOnNext { if (it) mCachedRobots.remove(robotId) }

    fun getAgents(robotId: String): Flowable<List<Agents>> = mRobotRemoteDataSource.getAgents(robotId)

    fun initUpgrade(robotId: String, agentName: String): Flowable<List<Agents>> =
        mRobotRemoteDataSource.initUpgrade(robotId, agentName)

    fun getMeta(robotId: String): Flowable<MetaResult> = mRobotRemoteDataSource.getRobotMeta(robotId)

    fun getRobotSavedVideos(robotId: String): Flowable<List<SavedVideo>> =
        mRobotRemoteDataSource.getRobotSavedVideos(robotId)

    suspend fun getPatrolRoutines(robotId: String): List<PatrolRoutine> =
        mRobotRemoteDataSource.getPatrolRoutines(robotId)

    /**
     * The executions of the robot; with a date (yyyyMMdd, device time zone) only those that
     * started, or were due to start, on that day. An execution names no routine, so routineId
     * cannot narrow the list.
     */
    suspend fun getRoutineExecutions(robotId: String, routineId: String, date: String?): List<RoutineEntry> {
        val executions = mRobotRemoteDataSource.getRoutineExecutions(robotId, null, null)
        if (date == null) return executions
        val day = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.systemDefault())
        return executions.filter { e -> (e.startedAt ?: e.startAt)?.let { day.format(it) } == date }
    }

    /** The targets of the execution that were not completed. */
    suspend fun getTargetsForRoutine(siteId: Int, robotId: String, routineExecutionId: String): List<InspectionTarget> =
        mRobotRemoteDataSource.getIncompleteInspectionTargets(routineExecutionId.toInt(), null, null)

    /** All targets of the routine. */
    suspend fun getTargetsForExecution(siteId: Int, robotId: String, routineId: String): List<InspectionTarget> =
        mRobotRemoteDataSource.getInspectionTargets(routineId.toInt(), null, null)

    /** The targets the robot could not reach in the execution. */
    suspend fun getTargets(siteId: Int, robotId: String, routineExecutionId: String): List<InspectionTarget> =
        mRobotRemoteDataSource.getUnreachableInspectionTargets(routineExecutionId.toInt(), null, null)

    private fun cache(robot: RobotSchema) {
        mCachedRobots[robot.id ?: throw Exception("Bad data")] = robot
    }

    private fun subscribeToChanges() {
        mDisposables.add(mAivrService.getVersionChanges()
            .subscribeOn(Schedulers.io())
            .subscribe {
                val robotVersion = it.monitor?.robotVersion
                // Only increases fetch a diff.
                if (robotVersion != null && robotVersion > mLastMonitorVersion) {
                    fetchDiff()
                    mLastMonitorVersion = robotVersion
                }
            })
        mDisposables.add(mAivrService.getState()
            .subscribeOn(Schedulers.io())
            .subscribe { if (it.code == 2) fetchDiff() })
    }

    private fun fetchDiff() {
        mDisposables.add(mRobotRemoteDataSource.getDiff(buildRobotDiffForm())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (updateRepo(it)) {
                    Timber.i("updateRepo: robot repo updated, notify subscribers")
                    mEmitter?.onNext(1)
                }
            }, { Timber.e(it, "Error when get robot difference") }))
    }

    /**
     * Robots lacking an id or a version are left out of the form.
     */
    private fun buildRobotDiffForm(): RobotDiffForm =
        RobotDiffForm(mCachedRobots.values.mapNotNull { r ->
            val id = r.id
            val version = r.version
            if (id != null && version != null) RobotDiffForm.RobotVersion(id, version) else null
        })

    /**
     * Updates first, then deletions; false when the diff lists nothing.
     */
    private fun updateRepo(diff: RobotDiffRet): Boolean {
        val updated = diff.updated
        val deleted = diff.deleted
        if (updated.isNullOrEmpty() && deleted.isNullOrEmpty()) return false
        updated?.forEach { robot -> robot.id?.let { mCachedRobots[it] = robot } }
        deleted?.forEach { mCachedRobots.remove(it) }
        return true
    }
}
