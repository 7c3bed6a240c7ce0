/*
 * Turns StatsApi calls into Singles of parsed statistics objects. Each method makes the request,
 * then maps the Response through ResponseValidator.unwrapResponse and casts the result to the
 * expected type. Apart from the api instance, nothing is cached or shared between calls. The
 * request runs only when the returned Single is subscribed, and anything thrown inside map reaches
 * the subscriber as an error.
 */
package com.renrivel.renrivel.networking.stats;

import com.renrivel.renrivel.api.ResponseValidator;

import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

import retrofit2.Response;

public final class StatsRepository {
    private final StatsApi api;

    public StatsRepository(StatsApi statsApi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statsApi, "statsApi");
        this.api = statsApi;
    }

    /**
     * The result of unwrapResponse is cast at runtime. A body of another type fails the Single
     * with a ClassCastException, and a null result also fails it, because RxJava's map rejects
     * null.
     */
    private static final CaseTypesResult parseCaseTypes(Response it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return (CaseTypesResult) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final EventOverview parseEventOverview(Response it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return (EventOverview) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final List parseTrend(Response it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return (List) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final Single<CaseTypesResult> getCaseTypes(Integer siteId, String start, String end) {
        Single observable = api.getCaseTypes(siteId, start, end).map(t -> parseCaseTypes(t));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "statsApi.getCaseTypes(siteId, start, end)\n                .map { HttpUtils.validateResponse(it) }");
        return observable;
    }

    public final Single<EventOverview> getEventOverview(String types, Integer siteId, String start, String end) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(types, "types");
        Single observable = api.getEventOverview(types, siteId, start, end).map(t -> parseEventOverview(t));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "statsApi.getEventOverview(types, siteId, start, end)\n                .map { HttpUtils.validateResponse(it) }");
        return observable;
    }

    public final Single<List<EventTrend>> getEventsTrend(String range, List<String> types, Integer siteId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(range, "range");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(types, "types");
        // Types are joined with commas, with no prefix, suffix or limit (-1), so ["a", "b"]
        // becomes "a,b" and an empty list becomes an empty string. fill is passed as false, but
        // mask 8 replaces it with true.
        Single observable = StatsApi.DefaultArgs.getEventsTrend(api, range, CollectionsKt.joinToString(types, ",", "", "", -1, "...", null), siteId, false, 8, null).map(t -> parseTrend((Response) t));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "statsApi.getEventsTrend(range, types.joinToString(\",\"), siteId)\n                .map { HttpUtils.validateResponse(it) }");
        return observable;
    }
}
