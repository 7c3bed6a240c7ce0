package com.renrivel.renrivel.api;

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

import p.t;

/**
 * Wraps each ApiService call so callers get the unwrapped result instead of the raw response. A
 * missing or non-zero error code reaches the caller as an ApiException thrown by
 * ResponseValidator, never as a returned value.
 */
public final class ApiClient {
    private final ApiService service;

    public ApiClient(ApiService service) {
        this.service = service;
    }

    public final d<List<VideoFragment>> getRobotVideoSlots(
            String robotId, String fromTime, String toTime, String robotCamera) {
        return service.getRobotVideoSlots(robotId, fromTime, toTime, robotCamera)
                .v(ApiClient::validateRobotVideoSlots);
    }

    /**
     * The casts in these validate helpers rely on the result types declared in ApiService. If a
     * return type changes there, the matching cast here must change with it.
     */
    private static List validateRobotVideoSlots(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * The fcmToken goes into LogOutForm. The Boolean returned is the server's unwrapped result,
     * not the fixed true that the box and card helpers return.
     */
    public final d<Boolean> logout(String fcmToken) {
        return service.logout(new LogOutForm(fcmToken))
                .v(ApiClient::validateLogout);
    }

    private static Boolean validateLogout(t it) {
        return (Boolean)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<PaymentCard> addCard(CardForm cardForm) {
        return service.addCard(cardForm)
                .v(ApiClient::validateAddCard);
    }

    private static PaymentCard validateAddCard(t it) {
        return (PaymentCard)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<SetTokenResponse> setToken(String token) {
        // Only the token is given; the other fields keep their defaults
        return service.setToken(new SetTokenForm(token, null, false, 6, null))
                .v(ApiClient::validateSetToken);
    }

    private static SetTokenResponse validateSetToken(t it) {
        return (SetTokenResponse)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<Boolean> cancelBoxes(SubscriptionsBody subscribeForm) {
        return service.cancelBoxes(subscribeForm)
                .v(ApiClient::validateCancelBoxes)
                .v(ApiClient::mapCancelBoxes);
    }

    private static SubscriptionsResponse validateCancelBoxes(t it) {
        return (SubscriptionsResponse)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * The response body is dropped. This step runs only after unwrapping did not throw, so true is
     * the only value it produces and failures arrive as the exception instead.
     */
    private static Boolean mapCancelBoxes(SubscriptionsResponse it) {
        return true;
    }

    public final d<Boolean> startBoxes(SubscriptionsBody subscribeForm) {
        return service.startBoxes(subscribeForm)
                .v(ApiClient::validateStartBoxes)
                .v(ApiClient::mapStartBoxes);
    }

    private static SubscriptionsResponse validateStartBoxes(t it) {
        return (SubscriptionsResponse)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * As with mapCancelBoxes, this runs only after a successful unwrap, so it always yields true.
     */
    private static Boolean mapStartBoxes(SubscriptionsResponse it) {
        return true;
    }

    public final d<Boolean> deleteCard(String id) {
        return service.deleteCard(id)
                .v(ApiClient::validateDeleteCard)
                .v(ApiClient::mapDeleteCard);
    }

    private static PaymentCard validateDeleteCard(t it) {
        return (PaymentCard)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * The card returned in the body is discarded here; true means only that the delete call
     * succeeded.
     */
    private static Boolean mapDeleteCard(PaymentCard it) {
        return true;
    }

    public final d<PaymentCard> updateCard(String id, CardForm cardForm) {
        return service.updateCard(id, cardForm)
                .v(ApiClient::validateUpdateCard);
    }

    private static PaymentCard validateUpdateCard(t it) {
        return (PaymentCard)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<AlgoList> getAgent() {
        return service.getAgent()
                .v(ApiClient::validateAgent);
    }

    private static AlgoList validateAgent(t it) {
        return (AlgoList)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<List<BoxSubscription>> getBoxSubscriptions() {
        return service.getBoxSubscriptions()
                .v(ApiClient::validateBoxSubscriptions);
    }

    private static List validateBoxSubscriptions(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Camera lookups take an Integer id, while robot lookups take a String id plus a camera name.
     * The time strings are passed through unchanged, with no formatting here.
     */
    public final d<List<VideoFragment>> getCameraEventSlots(
            Integer cameraId, String fromTime, String toTime) {
        return service.getCameraEventSlots(cameraId, fromTime, toTime)
                .v(ApiClient::validateCameraEventSlots);
    }

    private static List validateCameraEventSlots(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<List<Snapshot>> getCameraSnapSlots(
            Integer cameraId, String fromTime, String toTime) {
        return service.getCameraSnapSlots(cameraId, fromTime, toTime)
                .v(ApiClient::validateCameraSnapSlots);
    }

    private static List validateCameraSnapSlots(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<List<VideoFragment>> getCameraVideoSlots(
            Integer cameraId, String fromTime, String toTime) {
        return service.getCameraVideoSlots(cameraId, fromTime, toTime)
                .v(ApiClient::validateCameraVideoSlots);
    }

    private static List validateCameraVideoSlots(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Fetches the whole card list and keeps at most one entry.
     */
    public final d<PaymentCard> getFirstCard() {
        return service.getCards()
                .v(ApiClient::validateCards)
                .v(ApiClient::firstCardOrNew);
    }

    private static List validateCards(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * An empty list yields a fresh PaymentCard rather than null, so a null check cannot detect "no
     * card" and callers must inspect the card's fields. With several cards, only the first in list
     * order is used.
     */
    private static PaymentCard firstCardOrNew(List it) {
        if (!it.isEmpty()) {
            return (PaymentCard)it.get(0);
        } else {
            return new PaymentCard();
        }
    }

    public final d<Monitor> getMonitor() {
        return service.getMonitor()
                .v(ApiClient::validateMonitor);
    }

    private static Monitor validateMonitor(t it) {
        return (Monitor)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<List<VideoFragment>> getRobotEventSlots(
            String robotId, String fromTime, String toTime, String robotCamera) {
        return service.getRobotEventSlots(robotId, fromTime, toTime, robotCamera)
                .v(ApiClient::validateRobotEventSlots);
    }

    private static List validateRobotEventSlots(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final d<List<Snapshot>> getRobotSnapSlots(
            String robotId, String fromTime, String toTime, String robotCamera) {
        return service.getRobotSnapSlots(robotId, fromTime, toTime, robotCamera)
                .v(ApiClient::validateRobotSnaps);
    }

    private static List validateRobotSnaps(t it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }
}
