/*
 * Wraps the inspection service's continuation-style calls as suspend functions. Each method hands
 * the coroutine continuation to the service and passes the raw response through the shared
 * ResponseValidator. It turns a null result into a RequestException tagged with the operation
 * name.
 */
package com.renrivel.renrivel.networking.inspection

import app.error.RequestException
import com.renrivel.foundation.entity.common.ApiResponse
import com.renrivel.renrivel.api.ResponseValidator
import com.renrivel.renrivel.inspection.upload.S3PresignedUrl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

class InspectionDataSource(private val api: InspectionService) {
    /**
     * A null value from the validator, or a null from fromSchema, ends in the throw, so callers
     * get a presigned URL or an exception.
     */
    suspend fun getPresignedUrl() = run {
        ResponseValidator.INSTANCE.unwrapResponse(suspendCoroutineUninterceptedOrReturn { api.getInspectionToken(it) })
            ?.let { S3PresignedUrl.Companion.fromSchema(it) }
            ?: throw RequestException("get_token", "presignedUrl is null.")
    }

    suspend fun uploadInspectionInfo(body: InspectionInfoBody) = run {
        ResponseValidator.INSTANCE.unwrapResponse(suspendCoroutineUninterceptedOrReturn<Response<ApiResponse<InspectionInfoRet>>> { api.createInspection(body, it) }) ?: throw RequestException(
            "post_inspection", "response is null."
        )
    }
}
