/*
 * Declares the event HTTP endpoints for Retrofit: a filtered first-page query, a fetch by absolute
 * next-page URL, patch, delete, and camera and robot save-video posts. Each returns a Flowable
 * that performs the request on subscription.
 */
package com.renrivel.renrivel.data.event;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.foundation.entity.common.PagedList;
import com.renrivel.renrivel.networking.cameras.CameraSaveVideoForm;
import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.networking.events.EventData;
import com.renrivel.renrivel.networking.events.EventPatchForm;
import com.renrivel.renrivel.networking.robots.RobotSaveVideoForm;

import io.reactivex.Flowable;

import kotlin.Unit;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EventService {
    /**
     * The list parameters are comma-joined strings marked encoded, so their commas are sent as-is
     * rather than percent-encoded. Retrofit omits any parameter whose value is null.
     */
    @GET("/api/v1/event/events")
    Flowable<Response<ApiResponse<PagedList<Event>>>> getEvents(@Query("marked") Boolean marked,
        @Query(value = "types", encoded = true) String types,
        @Query(value = "camera_ids", encoded = true) String cameraIds,
        @Query(value = "robot_ids", encoded = true) String robotIds,
        @Query("started_at__gt") String startTime, @Query("started_at__lte") String endTime,
        @Query(value = "site_ids", encoded = true) String siteIds);

    /**
     * Takes the full next-page URL from a previous response's pagination in place of a relative
     * path.
     */
    @GET
    Flowable<Response<ApiResponse<PagedList<Event>>>> getEventsByUrl(@Url String next);

    @PATCH("/api/v1/event/events/{id}")
    Flowable<Response<ApiResponse<EventData>>> patchEvent(
        @Path("id") int eventId, @Body EventPatchForm eventForm);

    /**
     * Returns the ApiResponse itself rather than a Response, so a non-2xx status errors the
     * stream.
     */
    @DELETE("/api/v1/event/events/{id}")
    Flowable<ApiResponse<Boolean>> deleteEvent(@Path("id") int eventId);

    @POST("/api/v1/camera_video/camera_videos/save_video")
    Flowable<Response<ApiResponse<Unit>>> saveCameraVideo(@Body CameraSaveVideoForm cameraVideo);

    @POST("/api/v1/robot_video/robot_videos/save_video")
    Flowable<Response<ApiResponse<Unit>>> saveRobotVideo(@Body RobotSaveVideoForm robotVideo);
}
