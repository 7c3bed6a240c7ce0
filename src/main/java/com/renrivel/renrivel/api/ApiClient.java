/*
 * Turns each ApiService call into a Flowable of the payload alone, by mapping the raw Retrofit
 * Response through ResponseValidator.unwrapResponse. Each public method pairs with a private
 * static validator that only casts the unwrapped value to the expected type. Some methods add a
 * second map step that replaces the payload with true or picks one element from a list. A rejected
 * response makes unwrapResponse throw ApiException inside map, so the Flowable ends with onError
 * instead of emitting. The class keeps no state besides the injected service, so its calls need no
 * particular order.
 */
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

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;

public final class ApiClient {
    /**
     * Every request goes through this interface; ApiClient only reshapes what it returns.
     */
    private final ApiService service;

    public ApiClient(ApiService service) {
        this.service = service;
    }

    /**
     * The time strings and camera value go to the server unchanged as query values; ApiService
     * shows the keys used.
     */
    public final Flowable<List<VideoFragment>> getRobotVideoSlots(
            String robotId, String fromTime, String toTime, String robotCamera) {
        return service.getRobotVideoSlots(robotId, fromTime, toTime, robotCamera)
                .map(ApiClient::validateRobotVideoSlots);
    }

    /**
     * The cast is to a raw List, so element types are not checked here; a mismatch would only show
     * when elements are read as VideoFragment.
     */
    private static List validateRobotVideoSlots(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * The FCM token is wrapped in a LogOutForm body, and the Boolean emitted is the envelope's
     * result field as the server sent it.
     */
    public final Flowable<Boolean> logout(String fcmToken) {
        return service.logout(new LogOutForm(fcmToken))
                .map(ApiClient::validateLogout);
    }

    private static Boolean validateLogout(Response it) {
        return (Boolean)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final Flowable<PaymentCard> addCard(CardForm cardForm) {
        return service.addCard(cardForm)
                .map(ApiClient::validateAddCard);
    }

    private static PaymentCard validateAddCard(Response it) {
        return (PaymentCard)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final Flowable<SetTokenResponse> setToken(String token) {
        // Only the token is given; the other fields keep their defaults
        return service.setToken(new SetTokenForm(token, null, false, 6, null))
                .map(ApiClient::validateSetToken);
    }

    private static SetTokenResponse validateSetToken(Response it) {
        return (SetTokenResponse)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Emits true whenever the envelope's error code is 0; any failure arrives as onError instead,
     * so this Flowable never emits false.
     */
    public final Flowable<Boolean> cancelBoxes(SubscriptionsBody subscribeForm) {
        return service.cancelBoxes(subscribeForm)
                .map(ApiClient::validateCancelBoxes)
                .map(ApiClient::mapCancelBoxes);
    }

    private static SubscriptionsResponse validateCancelBoxes(Response it) {
        return (SubscriptionsResponse)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Ignores the SubscriptionsResponse; it is read only so that validation runs before the result
     * is turned into a flag.
     */
    private static Boolean mapCancelBoxes(SubscriptionsResponse it) {
        return true;
    }

    /**
     * Same shape as cancelBoxes but posts to the batch start endpoint; success is likewise
     * reported only as true.
     */
    public final Flowable<Boolean> startBoxes(SubscriptionsBody subscribeForm) {
        return service.startBoxes(subscribeForm)
                .map(ApiClient::validateStartBoxes)
                .map(ApiClient::mapStartBoxes);
    }

    private static SubscriptionsResponse validateStartBoxes(Response it) {
        return (SubscriptionsResponse)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static Boolean mapStartBoxes(SubscriptionsResponse it) {
        return true;
    }

    /**
     * The deleted card the server echoes back is validated and then dropped in favour of true.
     */
    public final Flowable<Boolean> deleteCard(String id) {
        return service.deleteCard(id)
                .map(ApiClient::validateDeleteCard)
                .map(ApiClient::mapDeleteCard);
    }

    private static PaymentCard validateDeleteCard(Response it) {
        return (PaymentCard)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static Boolean mapDeleteCard(PaymentCard it) {
        return true;
    }

    /**
     * The card id is put into the URL path and the CardForm is sent as the PUT body; the updated
     * card from the envelope is emitted.
     */
    public final Flowable<PaymentCard> updateCard(String id, CardForm cardForm) {
        return service.updateCard(id, cardForm)
                .map(ApiClient::validateUpdateCard);
    }

    private static PaymentCard validateUpdateCard(Response it) {
        return (PaymentCard)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * The agent name is fixed in the ApiService URL, so this call takes no arguments.
     */
    public final Flowable<AlgoList> getAgent() {
        return service.getAgent()
                .map(ApiClient::validateAgent);
    }

    private static AlgoList validateAgent(Response it) {
        return (AlgoList)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final Flowable<List<BoxSubscription>> getBoxSubscriptions() {
        return service.getBoxSubscriptions()
                .map(ApiClient::validateBoxSubscriptions);
    }

    private static List validateBoxSubscriptions(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * The camera variants take an Integer id, while the robot variants take a String id plus a
     * robot camera value.
     */
    public final Flowable<List<VideoFragment>> getCameraEventSlots(
            Integer cameraId, String fromTime, String toTime) {
        return service.getCameraEventSlots(cameraId, fromTime, toTime)
                .map(ApiClient::validateCameraEventSlots);
    }

    private static List validateCameraEventSlots(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Snapshot endpoints filter on timestamp keys, not started_at keys, but callers pass the
     * bounds the same way.
     */
    public final Flowable<List<Snapshot>> getCameraSnapSlots(
            Integer cameraId, String fromTime, String toTime) {
        return service.getCameraSnapSlots(cameraId, fromTime, toTime)
                .map(ApiClient::validateCameraSnapSlots);
    }

    private static List validateCameraSnapSlots(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final Flowable<List<VideoFragment>> getCameraVideoSlots(
            Integer cameraId, String fromTime, String toTime) {
        return service.getCameraVideoSlots(cameraId, fromTime, toTime)
                .map(ApiClient::validateCameraVideoSlots);
    }

    private static List validateCameraVideoSlots(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Asks for the whole card list and keeps at most one card.
     */
    public final Flowable<PaymentCard> getFirstCard() {
        return service.getCards()
                .map(ApiClient::validateCards)
                .map(ApiClient::firstCardOrNew);
    }

    private static List validateCards(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Example: a list of two cards yields the card at index 0, while an empty list yields a new
     * PaymentCard built with its no-argument constructor, so callers never get an empty emission.
     */
    private static PaymentCard firstCardOrNew(List it) {
        if (!it.isEmpty()) {
            return (PaymentCard)it.get(0);
        } else {
            return new PaymentCard();
        }
    }

    public final Flowable<Monitor> getMonitor() {
        return service.getMonitor()
                .map(ApiClient::validateMonitor);
    }

    private static Monitor validateMonitor(Response it) {
        return (Monitor)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Shares the event slot endpoint with getCameraEventSlots, but filters by robot id and robot
     * camera.
     */
    public final Flowable<List<VideoFragment>> getRobotEventSlots(
            String robotId, String fromTime, String toTime, String robotCamera) {
        return service.getRobotEventSlots(robotId, fromTime, toTime, robotCamera)
                .map(ApiClient::validateRobotEventSlots);
    }

    private static List validateRobotEventSlots(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Same pattern as the other slot queries; the result is cast to a raw List of snapshots.
     */
    public final Flowable<List<Snapshot>> getRobotSnapSlots(
            String robotId, String fromTime, String toTime, String robotCamera) {
        return service.getRobotSnapSlots(robotId, fromTime, toTime, robotCamera)
                .map(ApiClient::validateRobotSnaps);
    }

    private static List validateRobotSnaps(Response it) {
        return (List)ResponseValidator.INSTANCE.unwrapResponse(it);
    }
}
