/*
 * Declares the Retrofit HTTP endpoints for claiming, unclaiming, reading and updating boxes,
 * listing their agents, fetching version differences and metadata, and starting an upgrade. Each
 * call returns a Flowable of the raw Retrofit Response around an ApiResponse envelope, and callers
 * unwrap it.
 */
package com.renrivel.renrivel.box.cache;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.renrivel.networking.boxes.BoxAgents;
import com.renrivel.renrivel.networking.boxes.BoxDiffForm;
import com.renrivel.renrivel.networking.boxes.BoxDiffRet;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm;
import com.renrivel.renrivel.networking.boxes.MetaResult;
import com.renrivel.renrivel.networking.boxes.UnclaimBoxForm;
import com.renrivel.renrivel.networking.boxes.UpdateBoxForm;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface BoxApi {
    @POST("/api/v1/box/boxes/claim")
    Flowable<Response<ApiResponse<BoxSchema>>> claimBox(@Body ClaimBoxForm form);

    /**
     * Answers with a Boolean payload instead of a box, and BoxRepository drops the box from its
     * cache only when that payload is true.
     */
    @POST("/api/v1/box/boxes/unclaim")
    Flowable<Response<ApiResponse<Boolean>>> unclaimBox(@Body UnclaimBoxForm form);

    @GET("/api/v1/box/boxes/{id}")
    Flowable<Response<ApiResponse<BoxSchema>>> getBox(@Path("id") String id);

    @PUT("/api/v1/box/boxes/{id}")
    Flowable<Response<ApiResponse<BoxSchema>>> updateBox(@Path("id") String id, @Body UpdateBoxForm form);

    /**
     * Agent calls use the /api/v1/agent prefix, unlike the box calls under /api/v1/box.
     */
    @GET("/api/v1/agent/boxes/{id}")
    Flowable<Response<ApiResponse<BoxAgents>>> getAgents(@Path("id") String id);

    /**
     * A POST rather than a GET because the body carries the id and version pairs the client
     * already holds.
     */
    @POST("/api/v1/box/boxes/differences")
    Flowable<Response<ApiResponse<BoxDiffRet>>> getDiff(@Body BoxDiffForm form);

    @GET("/api/v1/box/boxes/{id}/get_meta")
    Flowable<Response<ApiResponse<MetaResult>>> getMeta(@Path("id") String id);

    /**
     * A POST with no body whose reply has the same BoxAgents shape as getAgents.
     */
    @POST("/api/v1/agent/boxes/{id}/initiate_upgrade")
    Flowable<Response<ApiResponse<BoxAgents>>> initUpgrade(@Path("id") String id);
}
