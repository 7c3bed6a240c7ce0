package com.renrivel.renrivel.networking.inspection;

import com.renrivel.foundation.entity.common.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 巡检信息服务
 */
public interface InspectionService {

    /**
     * 获取 token 并返回 S3 プリサインドURLスキーマ
     *
     * @param c continuation of the suspended call
     */
    @GET("/api/v1/inspection/inspections/get_token?name=robot_inspections")
    Object getInspectionToken(Continuation<? super Response<ApiResponse<S3PresignedUrlSchema>>> c);

    /**
     * @param body inspection information
     * @param c continuation of the suspended call
     */
    @POST("/api/v1/inspection/inspections")
    Object createInspection(@Body InspectionInfoBody body,
                            Continuation<? super Response<ApiResponse<InspectionInfoRet>>> c);
}
