package com.renrivel.renrivel.data.robot

import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.renrivel.data.http.HttpUtils
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.networking.boxes.Agents
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm
import com.renrivel.renrivel.networking.boxes.MetaResult
import com.renrivel.renrivel.networking.robots.RobotDiffForm
import com.renrivel.renrivel.networking.robots.RobotDiffRet
import com.renrivel.renrivel.networking.robots.RobotIdForm
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.networking.robots.UpgradeRobotForm
import core.robot.model.patrol.InspectionTarget
import core.robot.model.patrol.RoutineEntry
import app.error.RequestException
import i.b.d

/**
 * Two calling styles live here: the suspend functions return plain lists and throw
 * RequestException, while the rest return a d built by chaining v steps on the service call.
 */
class RobotRemoteDataSource(
    private val service: RobotApi,
) {
    @Throws(RequestException::class)
    suspend fun getIncompleteInspectionTargets(
        routineExecutionId: Int,
        cursor: String?,
        order: String?,
    ): List<InspectionTarget> {
        // A null from validateResponse is turned into a RequestException carrying this call's tag,
        // so callers never see null. An empty list from the server still maps to an empty result
        // without throwing.
        val targets = HttpUtils.validateResponse(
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
        val targets = HttpUtils.validateResponse(
            service.getTargetsByRoutine(routineId, cursor, order)
        ) ?: throw RequestException(TAG_GET_INSPECTION_TARGETS, "response is null.")
        return targets.map { it.toInspectionTarget() }
    }

    fun getAgents(robotId: String): d<List<Agents>> {
        // Validation runs before agents is read, so the field is only taken from a response that
        // passed validateResponse.
        return service.getAgents(robotId)
            .v { HttpUtils.validateResponse(it) }
            .v { it.agents }
    }

    fun getRobot(id: String): d<RobotSchema> {
        return service.getRobot(id)
            .v { HttpUtils.validateResponse(it) }
    }

    fun getRobotMeta(robotId: String): d<MetaResult> {
        return service.getMeta(robotId)
            .v { HttpUtils.validateResponse(it) }
    }

    /**
     * A null robotId is passed through unchanged to getRoutines.
     */
    @Throws(RequestException::class)
    suspend fun getPatrolRoutines(
        robotId: String?,
    ): List<PatrolRoutine> {
        val routines = HttpUtils.validateResponse(
            service.getRoutines(robotId = robotId)
        ) ?: throw RequestException(TAG_GET_PATROL_ROUTINES, "response is null.")
        return routines.map { PatrolRoutine.fromSchema(schema = it) }
    }

    /**
     * The first argument is always the fixed value "front"; callers cannot request any other.
     */
    fun getRobotSavedVideos(robotId: String): d<List<SavedVideo>> {
        return service.getRobotSavedVideo(
            "front",
            robotId
        ).v { HttpUtils.validateResponse(it) }
            .v { it.results }
    }

    fun updateRobot(
        id: String,
        robot: RobotSchema,
    ): d<RobotSchema> {
        return service.updateRobot(
            id,
            robot
        ).v { HttpUtils.validateResponse(it) }
    }

    fun claimRobot(form: ClaimBoxForm): d<RobotSchema> {
        return service.claimRobot(form).v { HttpUtils.validateResponse(it) }
    }

    fun unclaimRobot(robotId: String): d<Boolean> {
        val form = RobotIdForm(robotId)
        return service.unclaimRobot(form).v { HttpUtils.validateResponse(it) }
    }

    fun getDiff(form: RobotDiffForm): d<RobotDiffRet> {
        return service.getDiff(form).v { HttpUtils.validateResponse(it) }
    }

    @Throws(RequestException::class)
    suspend fun getRoutineExecutions(robotId: String?, cursor: String?, order: String?): List<RoutineEntry> {
        val executions = HttpUtils.validateResponse(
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
        val targets = HttpUtils.validateResponse(
            service.getUnreachableTargets(routineExecutionId, cursor, order)
        ) ?: throw RequestException(TAG_GET_UNREACHABLE_INSPECTION_TARGETS, "response is null.")
        return targets.map { it.toInspectionTarget() }
    }

    /**
     * agentName travels in UpgradeRobotForm while robotId is passed on its own. The result is
     * unwrapped to agents in the same order as in getAgents.
     */
    fun initUpgrade(robotId: String, agentName: String): d<List<Agents>> {
        val form = UpgradeRobotForm(agentName)
        return service.initUpgrade(robotId, form)
            .v { HttpUtils.validateResponse(it) }
            .v { it.agents }
    }

    companion object {
        /**
         * Each tag names the request that failed in its RequestException, so errors can be told
         * apart by source.
         */
        private const val TAG_GET_INSPECTION_TARGETS = "get_inspection_targets"
        private const val TAG_GET_INCOMPLETE_INSPECTION_TARGETS = "get_incomplete_inspection_targets"
        private const val TAG_GET_PATROL_ROUTINES = "get_patrol_routines"
        /**
         * Used only as the tag for getRoutineExecutions failures.
         */
        private const val get_routine_executions = "get_routine_executions"
        private const val TAG_GET_UNREACHABLE_INSPECTION_TARGETS = "get_unreachable_inspection_targets"
    }
}
