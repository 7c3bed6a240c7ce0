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

import i.b.d;

import java.util.List;

import p.b0.a;
import p.b0.b;
import p.b0.f_2;
import p.b0.o_2;
import p.b0.p_2;
import p.b0.s_2;
import p.t;

/**
 * Each call yields the raw response wrapper. ApiClient passes it through
 * ResponseValidator.unwrapResponse before anything reads the result.
 */
public interface ApiService {
    @f_2("/api/v1/user/users/monitor")
    d<t<ApiResponse<Monitor>>> getMonitor();

    @o_2("/api/v1/card/cards")
    d<t<ApiResponse<PaymentCard>>> addCard(@a CardForm cardForm);

    /**
     * fromTime and toTime are sent under the __gte and __lt keys. The snapshot queries use
     * timestamp__ keys in place of started_at__, so any shared helper must not assume one key
     * name.
     */
    @f_2("/api/v1/robot_video/robot_videos/slot")
    d<t<ApiResponse<List<VideoFragment>>>> getRobotVideoSlots(
            @p.b0.t("robot_id") String robotId,
            @p.b0.t("started_at__gte") String fromTime,
            @p.b0.t("started_at__lt") String toTime,
            @p.b0.t("camera") String robotCamera
    );

    /**
     * Shares its path with getRobotEventSlots. The two differ only in the keys sent: camera_ids
     * here, robot_ids and robot_camera there.
     */
    @f_2("/api/v1/event/events/slot")
    d<t<ApiResponse<List<VideoFragment>>>> getCameraEventSlots(
            @p.b0.t("camera_ids") Integer cameraId,
            @p.b0.t("started_at__gte") String fromTime,
            @p.b0.t("started_at__lt") String toTime
    );

    /**
     * The robot camera goes out as robot_camera here but as camera in the robot video and snap
     * queries.
     */
    @f_2("/api/v1/event/events/slot")
    d<t<ApiResponse<List<VideoFragment>>>> getRobotEventSlots(
            @p.b0.t("robot_ids") String robotId,
            @p.b0.t("started_at__gte") String fromTime,
            @p.b0.t("started_at__lt") String toTime,
            @p.b0.t("robot_camera") String robotCamera
    );

    @f_2("/api/v1/robot_snap/robot_snaps/slot")
    d<t<ApiResponse<List<Snapshot>>>> getRobotSnapSlots(
            @p.b0.t("robot_id") String robotId,
            @p.b0.t("timestamp__gte") String fromTime,
            @p.b0.t("timestamp__lt") String toTime,
            @p.b0.t("camera") String robotCamera
    );

    @o_2("/api/v1/customer/box_subses/batch_start")
    d<t<ApiResponse<SubscriptionsResponse>>> startBoxes(@a SubscriptionsBody subscribeForm);

    /**
     * The card id fills the {id} segment, so the path is the card list path plus the id.
     * deleteCard uses the same path.
     */
    @p_2("/api/v1/card/cards/{id}")
    d<t<ApiResponse<PaymentCard>>> updateCard(@s_2("id") String id, @a CardForm cardForm);

    @o_2("/api/v1/customer/box_subses/batch_cancel")
    d<t<ApiResponse<SubscriptionsResponse>>> cancelBoxes(@a SubscriptionsBody subscribeForm);

    @f_2("/api/v1/camera_video/camera_videos/slot")
    d<t<ApiResponse<List<VideoFragment>>>> getCameraVideoSlots(
            @p.b0.t("camera_id") Integer cameraId,
            @p.b0.t("started_at__gte") String fromTime,
            @p.b0.t("started_at__lt") String toTime
    );

    @o_2("/api/v1/device/gcm")
    d<t<ApiResponse<SetTokenResponse>>> setToken(@a SetTokenForm setTokenForm);

    /**
     * The name value is fixed in the path, so this call takes no parameter and always asks for
     * pc_v1.
     */
    @f_2("/api/v1/web/meta/get_agent?name=pc_v1")
    d<t<ApiResponse<AlgoList>>> getAgent();

    @b("/api/v1/card/cards/{id}")
    d<t<ApiResponse<PaymentCard>>> deleteCard(@s_2("id") String id);

    @f_2("/api/v1/snap/snaps/slot")
    d<t<ApiResponse<List<Snapshot>>>> getCameraSnapSlots(
            @p.b0.t("camera_id") Integer cameraId,
            @p.b0.t("timestamp__gte") String fromTime,
            @p.b0.t("timestamp__lt") String toTime
    );

    @f_2("/api/v1/customer/box_subses")
    d<t<ApiResponse<List<BoxSubscription>>>> getBoxSubscriptions();

    @f_2("/api/v1/card/cards")
    d<t<ApiResponse<List<PaymentCard>>>> getCards();

    @o_2("/api/v1/user/auth/logout")
    d<t<ApiResponse<Boolean>>> logout(@a LogOutForm logOutForm);

}
