/*
 * Declares the Retrofit HTTP calls for robots: reading, updating, claiming and unclaiming them,
 * version diffs, metadata, agents and upgrades, saved videos, and patrol routines, executions and
 * inspection targets. The Flowable calls need a Retrofit with the RxJava2 call adapter, such as
 * the user Retrofit of NetworkModule; the suspend calls need none. Returning Response keeps
 * non-2xx replies as values with their status instead of errors.
 */
package com.renrivel.renrivel.data.robot

import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.foundation.entity.common.ApiResponse
import com.renrivel.foundation.entity.common.PagedList
import com.renrivel.renrivel.networking.boxes.BoxAgents
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm
import com.renrivel.renrivel.networking.boxes.MetaResult
import com.renrivel.renrivel.networking.robots.InspectionTargetSchema
import com.renrivel.renrivel.networking.robots.PatrolRoutineSchema
import com.renrivel.renrivel.networking.robots.RobotDiffForm
import com.renrivel.renrivel.networking.robots.RobotDiffRet
import com.renrivel.renrivel.networking.robots.RobotIdForm
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.networking.robots.RoutineExecutionSchema
import com.renrivel.renrivel.networking.robots.UpgradeRobotForm
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Robot endpoints, each returning the wrapped ApiResponse that RobotRemoteDataSource unwraps. The
 * patrol lists are suspend calls; a null query value is left out of the URL.
 */
interface RobotApi {
    /**
     * Paths begin with a slash, so Retrofit resolves them from the host of the base URL. The id is
     * URL-encoded into its path segment.
     */
    @GET("/api/v1/robot/robots/{id}")
    fun getRobot(@Path("id") id: String): Flowable<Response<ApiResponse<RobotSchema>>>

    @PUT("/api/v1/robot/robots/{id}")
    fun updateRobot(@Path("id") id: String, @Body robot: RobotSchema): Flowable<Response<ApiResponse<RobotSchema>>>

    @POST("/api/v1/robot/robots/claim")
    fun claimRobot(@Body form: ClaimBoxForm): Flowable<Response<ApiResponse<RobotSchema>>>

    /**
     * RobotRepository drops the robot from its cache only when this answers true.
     */
    @POST("/api/v1/robot/robots/unclaim")
    fun unclaimRobot(@Body form: RobotIdForm): Flowable<Response<ApiResponse<Boolean>>>

    /**
     * The form carries the cached robots' id and version pairs. The reply lists robots updated
     * since then and ids deleted, which RobotRepository applies in that order.
     */
    @POST("/api/v1/robot/robots/differences")
    fun getDiff(@Body form: RobotDiffForm): Flowable<Response<ApiResponse<RobotDiffRet>>>

    @GET("/api/v1/robot/robots/{id}/get_meta")
    fun getMeta(@Path("id") id: String): Flowable<Response<ApiResponse<MetaResult>>>

    /**
     * Lives under the agent prefix, as the box agents do, and returns the same BoxAgents.
     */
    @GET("/api/v1/agent/robots/{id}")
    fun getAgents(@Path("id") id: String): Flowable<Response<ApiResponse<BoxAgents>>>

    /**
     * Answers with the same BoxAgents that getAgents returns.
     */
    @POST("/api/v1/agent/robots/{id}/initiate_upgrade")
    fun initUpgrade(@Path("id") id: String, @Body form: UpgradeRobotForm): Flowable<Response<ApiResponse<BoxAgents>>>

    @GET("/api/v1/robot_saved_video/robot_saved_videos")
    fun getRobotSavedVideo(@Query("camera") camera: String, @Query("robot_id") robotId: String): Flowable<Response<ApiResponse<PagedList<SavedVideo>>>>

    @GET("/api/v1/patrol/routines")
    suspend fun getRoutines(@Query("robot_id") robotId: String?): Response<ApiResponse<List<PatrolRoutineSchema>>>

    /**
     * RobotRepository passes null for cursor and order, so neither parameter is sent and the
     * server's defaults apply.
     */
    @GET("/api/v1/patrol/routine_executions")
    suspend fun getRoutineExecutions(@Query("robot_id") robotId: String?, @Query("cursor") cursor: String?, @Query("order") order: String?): Response<ApiResponse<List<RoutineExecutionSchema>>>

    /**
     * The Int id is required. RobotRepository gets it with toInt on a string id, which throws
     * NumberFormatException before any request if the string is not a number.
     */
    @GET("/api/v1/patrol/inspection_targets")
    suspend fun getTargetsByRoutine(@Query("routine_id") routineId: Int, @Query("cursor") cursor: String?, @Query("order") order: String?): Response<ApiResponse<List<InspectionTargetSchema>>>

    @GET("/api/v1/patrol/inspection_targets/incomplete")
    suspend fun getTargetsByExecution(@Query("routine_execution_id") routineExecutionId: Int, @Query("cursor") cursor: String?, @Query("order") order: String?): Response<ApiResponse<List<InspectionTargetSchema>>>

    @GET("/api/v1/patrol/inspection_targets/unreachable")
    suspend fun getUnreachableTargets(@Query("routine_execution_id") routineExecutionId: Int, @Query("cursor") cursor: String?, @Query("order") order: String?): Response<ApiResponse<List<InspectionTargetSchema>>>
}
