/*
 * Declares the Retrofit endpoints ApiClient calls. Each method returns a Flowable of the full
 * Response around an ApiResponse envelope, so the HTTP status, the error body and the envelope's
 * error code all stay available to ResponseValidator. All paths start with a slash, so Retrofit
 * resolves them against the host of the base URL. It drops any path the base URL has.
 */
package com.renrivel.renrivel.api;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.foundation.entity.common.Monitor;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.networking.auth.LogOutForm;
import com.renrivel.renrivel.networking.auth.SetTokenForm;
import com.renrivel.renrivel.networking.auth.SetTokenResponse;
import com.renrivel.renrivel.networking.boxes.AlgoList;
import com.renrivel.renrivel.networking.cameras.VideoFragment;
import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.networking.payment.CardForm;
import com.renrivel.renrivel.networking.payment.PaymentCard;
import com.renrivel.renrivel.networking.payment.SubscriptionsBody;
import com.renrivel.renrivel.networking.payment.SubscriptionsResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.Response;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Fetches the Monitor object for the current user; ResponseValidator also reads the global
     * config from this envelope's extra field.
     */
    @GET("/api/v1/user/users/monitor")
    Flowable<Response<ApiResponse<Monitor>>> getMonitor();

    @POST("/api/v1/card/cards")
    Flowable<Response<ApiResponse<PaymentCard>>> addCard(@Body CardForm cardForm);

    @GET("/api/v1/robot_video/robot_videos/slot")
    Flowable<Response<ApiResponse<List<VideoFragment>>>> getRobotVideoSlots(
            @Query("robot_id") String robotId,
            @Query("started_at__gte") String fromTime,
            @Query("started_at__lt") String toTime,
            @Query("camera") String robotCamera
    );

    /**
     * Same path as getRobotEventSlots; the plural key camera_ids carries a single id here.
     */
    @GET("/api/v1/event/events/slot")
    Flowable<Response<ApiResponse<List<VideoFragment>>>> getCameraEventSlots(
            @Query("camera_ids") Integer cameraId,
            @Query("started_at__gte") String fromTime,
            @Query("started_at__lt") String toTime
    );

    /**
     * Uses the key robot_camera for the camera filter, unlike the robot video and snapshot
     * endpoints, which use camera.
     */
    @GET("/api/v1/event/events/slot")
    Flowable<Response<ApiResponse<List<VideoFragment>>>> getRobotEventSlots(
            @Query("robot_ids") String robotId,
            @Query("started_at__gte") String fromTime,
            @Query("started_at__lt") String toTime,
            @Query("robot_camera") String robotCamera
    );

    /**
     * Range keys use timestamp rather than started_at, matching getCameraSnapSlots.
     */
    @GET("/api/v1/robot_snap/robot_snaps/slot")
    Flowable<Response<ApiResponse<List<Snapshot>>>> getRobotSnapSlots(
            @Query("robot_id") String robotId,
            @Query("timestamp__gte") String fromTime,
            @Query("timestamp__lt") String toTime,
            @Query("camera") String robotCamera
    );

    /**
     * Start and cancel share the SubscriptionsBody request type and SubscriptionsResponse result
     * type, differing only in path.
     */
    @POST("/api/v1/customer/box_subses/batch_start")
    Flowable<Response<ApiResponse<SubscriptionsResponse>>> startBoxes(@Body SubscriptionsBody subscribeForm);

    /**
     * Retrofit URL-encodes the id before putting it in place of {id}.
     */
    @PUT("/api/v1/card/cards/{id}")
    Flowable<Response<ApiResponse<PaymentCard>>> updateCard(@Path("id") String id, @Body CardForm cardForm);

    @POST("/api/v1/customer/box_subses/batch_cancel")
    Flowable<Response<ApiResponse<SubscriptionsResponse>>> cancelBoxes(@Body SubscriptionsBody subscribeForm);

    @GET("/api/v1/camera_video/camera_videos/slot")
    Flowable<Response<ApiResponse<List<VideoFragment>>>> getCameraVideoSlots(
            @Query("camera_id") Integer cameraId,
            @Query("started_at__gte") String fromTime,
            @Query("started_at__lt") String toTime
    );

    /**
     * Posts the device push token form built in ApiClient.setToken.
     */
    @POST("/api/v1/device/gcm")
    Flowable<Response<ApiResponse<SetTokenResponse>>> setToken(@Body SetTokenForm setTokenForm);

    /**
     * The name query value is part of the annotation string, so every call requests the same
     * agent.
     */
    @GET("/api/v1/web/meta/get_agent?name=pc_v1")
    Flowable<Response<ApiResponse<AlgoList>>> getAgent();

    /**
     * The server's envelope holds a PaymentCard, which ApiClient discards.
     */
    @DELETE("/api/v1/card/cards/{id}")
    Flowable<Response<ApiResponse<PaymentCard>>> deleteCard(@Path("id") String id);

    @GET("/api/v1/snap/snaps/slot")
    Flowable<Response<ApiResponse<List<Snapshot>>>> getCameraSnapSlots(
            @Query("camera_id") Integer cameraId,
            @Query("timestamp__gte") String fromTime,
            @Query("timestamp__lt") String toTime
    );

    @GET("/api/v1/customer/box_subses")
    Flowable<Response<ApiResponse<List<BoxSubscription>>>> getBoxSubscriptions();

    /**
     * Returns every card; ApiClient.getFirstCard keeps only the first.
     */
    @GET("/api/v1/card/cards")
    Flowable<Response<ApiResponse<List<PaymentCard>>>> getCards();

    /**
     * The logout body carries the FCM token so the server can handle that device's push
     * registration.
     */
    @POST("/api/v1/user/auth/logout")
    Flowable<Response<ApiResponse<Boolean>>> logout(@Body LogOutForm logOutForm);

}
