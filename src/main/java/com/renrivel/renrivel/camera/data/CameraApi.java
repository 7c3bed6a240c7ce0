/*
 * Declares the camera HTTP endpoints under /api/v1 for Retrofit. Each method returns an RxJava
 * Flowable that makes the request when subscribed. All but updateCameraLocations wrap the body in
 * a retrofit Response, so callers can check status and headers before reading the ApiResponse.
 */
package com.renrivel.renrivel.camera.data;

import com.renrivel.foundation.entity.MapCamera;
import com.renrivel.foundation.entity.SavedVideo;
import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.foundation.entity.common.ApiResponseWithoutRet;
import com.renrivel.foundation.entity.common.PagedList;
import com.renrivel.renrivel.networking.cameras.CameraDiffForm;
import com.renrivel.renrivel.networking.cameras.CameraDiffRet;
import com.renrivel.renrivel.networking.cameras.CameraFlags;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.networking.cameras.UpdateMapCamerasForm;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CameraApi {
    /**
     * map_id is a String path segment, while the camera endpoints below take int ids. The result
     * comes back as a paged list.
     */
    @GET("/api/v1/camera/map/{map_id}")
    Flowable<Response<ApiResponse<PagedList<MapCamera>>>> getMapCameras(
        @Path("map_id") String map_id);

    /**
     * The body is delivered directly, without a Response wrapper, so callers can't see status or
     * headers. With Retrofit's RxJava adapter, a non-2xx status arrives as an error on the stream
     * instead.
     */
    @POST("/api/v1/camera/locations/batch_update")
    Flowable<ApiResponseWithoutRet> updateCameraLocations(@Body UpdateMapCamerasForm updateMapCameraForm);

    /**
     * The camera id goes in the camera_id query parameter, not in the path.
     */
    @GET("/api/v1/camera_saved_video/camera_saved_videos")
    Flowable<Response<ApiResponse<PagedList<SavedVideo>>>> getCameraSavedVideos(
        @Query("camera_id") int cameraId);

    @DELETE("/api/v1/camera/cameras/{id}")
    Flowable<Response<ApiResponse<CameraFlags>>> deleteCamera(@Path("id") int cameraId);

    @POST("/api/v1/camera/cameras/differences")
    Flowable<Response<ApiResponse<CameraDiffRet>>> postCameraDifferences(@Body CameraDiffForm form);

    /**
     * The id fills the path and the CameraSchema is the JSON body. createCamera posts a schema
     * with no path id.
     */
    @PUT("/api/v1/camera/cameras/{id}")
    Flowable<Response<ApiResponse<CameraSchema>>> updateCamera(
        @Path("id") int cameraId, @Body CameraSchema cameraSchema);

    @POST("/api/v1/camera/cameras")
    Flowable<Response<ApiResponse<CameraSchema>>> createCamera(@Body CameraSchema cameraSchema);

    @GET("/api/v1/camera/cameras/{id}")
    Flowable<Response<ApiResponse<CameraSchema>>> getCamera(@Path("id") int id);
}
