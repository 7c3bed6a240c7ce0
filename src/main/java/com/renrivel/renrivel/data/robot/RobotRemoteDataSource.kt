/*
 * Wraps a RobotApi service so each robot request comes back with its response envelope unwrapped
 * by ResponseValidator. There are two styles. The suspend functions unwrap the response, throw
 * RequestException when the unwrapped body is null, and map each item to a model. The Flowable
 * functions run unwrapResponse inside an Rx map, so anything it throws ends the stream with
 * onError rather than reaching the caller directly. The class keeps no state beyond the injected
 * service, so calls can run in any order.
 */
package com.renrivel.renrivel.data.robot

import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.renrivel.api.ResponseValidator
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.networking.boxes.Agents
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm
import com.renrivel.renrivel.networking.boxes.MetaResult
import com.renrivel.renrivel.networking.robots.RobotDiffForm
import com.renrivel.renrivel.networking.robots.RobotDiffRet
import com.renrivel.renrivel.networking.robots.RobotIdForm
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.networking.robots.UpgradeRobotForm
import app.core.model.robot.InspectionTarget
import app.core.model.robot.RoutineEntry
import app.error.RequestException
import io.reactivex.Flowable

class RobotRemoteDataSource(
    private val service: RobotApi,
) {
    @Throws(RequestException::class)
    suspend fun getIncompleteInspectionTargets(
        routineExecutionId: Int,
        cursor: String?,
        order: String?,
    ): List<InspectionTarget> {
        // Cursor and order go to the service unchanged and may be null. A null unwrapped body
        // becomes a RequestException tagged with this operation's name, and an empty list maps to
        // an empty result.
        val targets = ResponseValidator.INSTANCE.unwrapResponse(
            service.getTargetsByExecution(routineExecutionId, cursor, order)
        ) ?: throw RequestException(TAG_GET_INCOMPLETE_INSPECTION_TARGETS, "response is null.")
        return targets.map { it.toInspectionTarget() }
    }

    @Throws(RequestException::class)
    suspend fun getInspectionTargets(
        routineId: Int,
        cursor: String?,
        order: String?,
    ): List<InspectionTarget> {
        val targets = ResponseValidator.INSTANCE.unwrapResponse(
            service.getTargetsByRoutine(routineId, cursor, order)
        ) ?: throw RequestException(TAG_GET_INSPECTION_TARGETS, "response is null.")
        return targets.map { it.toInspectionTarget() }
    }

    /**
     * The first map unwraps the envelope and the second keeps only its agents field, so
     * subscribers never see the wrapper object.
     */
    fun getAgents(robotId: String): Flowable<List<Agents>> {
        return service.getAgents(robotId)
            .map { ResponseValidator.INSTANCE.unwrapResponse(it) }
            .map { it.agents }
    }

    fun getRobot(id: String): Flowable<RobotSchema> {
        return service.getRobot(id)
            .map { ResponseValidator.INSTANCE.unwrapResponse(it) }
    }

    fun getRobotMeta(robotId: String): Flowable<MetaResult> {
        return service.getMeta(robotId)
            .map { ResponseValidator.INSTANCE.unwrapResponse(it) }
    }

    @Throws(RequestException::class)
    suspend fun getPatrolRoutines(
        robotId: String?,
    ): List<PatrolRoutine> {
        // The robotId is passed by name and may be null. Each schema item is converted through
        // PatrolRoutine's companion fromSchema.
        val routines = ResponseValidator.INSTANCE.unwrapResponse(
            service.getRoutines(robotId = robotId)
        ) ?: throw RequestException(TAG_GET_PATROL_ROUTINES, "response is null.")
        return routines.map { PatrolRoutine.Companion.fromSchema(it) }
    }

    fun getRobotSavedVideos(robotId: String): Flowable<List<SavedVideo>> {
        // The first argument is fixed to "front", so callers cannot choose it. Only the results
        // list of the unwrapped body is emitted.
        return service.getRobotSavedVideo(
            "front",
            robotId
        ).map { ResponseValidator.INSTANCE.unwrapResponse(it) }
            .map { it.results }
    }

    fun updateRobot(
        id: String,
        robot: RobotSchema,
    ): Flowable<RobotSchema> {
        return service.updateRobot(
            id,
            robot
        ).map { ResponseValidator.INSTANCE.unwrapResponse(it) }
    }

    fun claimRobot(form: ClaimBoxForm): Flowable<RobotSchema> {
        return service.claimRobot(form).map { ResponseValidator.INSTANCE.unwrapResponse(it) }
    }

    fun unclaimRobot(robotId: String): Flowable<Boolean> {
        // Unlike claimRobot, which takes a prebuilt form, this wraps the bare id in a RobotIdForm
        // itself.
        val form = RobotIdForm(robotId)
        return service.unclaimRobot(form).map { ResponseValidator.INSTANCE.unwrapResponse(it) }
    }

    fun getDiff(form: RobotDiffForm): Flowable<RobotDiffRet> {
        return service.getDiff(form).map { ResponseValidator.INSTANCE.unwrapResponse(it) }
    }

    @Throws(RequestException::class)
    suspend fun getRoutineExecutions(robotId: String?, cursor: String?, order: String?): List<RoutineEntry> {
        // Same null-check and map pattern as the inspection-target calls, tagged with
        // get_routine_executions; items convert through toModel.
        val executions = ResponseValidator.INSTANCE.unwrapResponse(
            service.getRoutineExecutions(robotId = robotId, cursor = cursor, order = order)
        ) ?: throw RequestException(get_routine_executions, "response is null.")
        return executions.map { it.toModel() }
    }

    @Throws(RequestException::class)
    suspend fun getUnreachableInspectionTargets(
        routineExecutionId: Int,
        cursor: String?,
        order: String?,
    ): List<InspectionTarget> {
        val targets = ResponseValidator.INSTANCE.unwrapResponse(
            service.getUnreachableTargets(routineExecutionId, cursor, order)
        ) ?: throw RequestException(TAG_GET_UNREACHABLE_INSPECTION_TARGETS, "response is null.")
        return targets.map { it.toInspectionTarget() }
    }

    fun initUpgrade(robotId: String, agentName: String): Flowable<List<Agents>> {
        // Only agentName goes into the form, while robotId is passed to the service as a separate
        // argument. The result is reduced to the agents list, as in getAgents.
        val form = UpgradeRobotForm(agentName)
        return service.initUpgrade(robotId, form)
            .map { ResponseValidator.INSTANCE.unwrapResponse(it) }
            .map { it.agents }
    }

    /**
     * Each tag is the first argument to the RequestException thrown by one suspend method, so
     * every tag names the request whose response came back null.
     */
    companion object {
        private const val TAG_GET_INSPECTION_TARGETS = "get_inspection_targets"
        private const val TAG_GET_INCOMPLETE_INSPECTION_TARGETS = "get_incomplete_inspection_targets"
        private const val TAG_GET_PATROL_ROUTINES = "get_patrol_routines"
        private const val get_routine_executions = "get_routine_executions"
        private const val TAG_GET_UNREACHABLE_INSPECTION_TARGETS = "get_unreachable_inspection_targets"
    }
}
