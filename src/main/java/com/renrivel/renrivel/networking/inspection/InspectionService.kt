package com.renrivel.renrivel.networking.inspection

import com.renrivel.foundation.entity.common.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 巡检信息服务
 */
interface InspectionService {
    /**
     * 获取 token 并返回 S3 プリサインドURLスキーマ
     */
    @GET("/api/v1/inspection/inspections/get_token?name=robot_inspections")
    suspend fun getInspectionToken(): Response<ApiResponse<S3PresignedUrlSchema>>

    /**
     * @param body inspection information
     */
    @POST("/api/v1/inspection/inspections")
    suspend fun createInspection(@Body body: InspectionInfoBody): Response<ApiResponse<InspectionInfoRet>>
}
