package com.renrivel.renrivel.networking.stats;

import com.renrivel.renrivel.api.ResponseValidator;

import i.b.m_2;

import java.util.List;

import k.w.l_2;

import retrofit2.Response;

/**
 * Each call passes the response through ResponseValidator.unwrapResponse and casts the result to
 * the payload type.
 */
public final class StatsRepository {
    private final StatsApi api;

    public StatsRepository(StatsApi statsApi) {
        kotlin.jvm.internal.Intrinsics.g(statsApi, "statsApi");
        this.api = statsApi;
    }

    private static final CaseTypesResult parseCaseTypes(Response it) {
        kotlin.jvm.internal.Intrinsics.g(it, "it");
        return (CaseTypesResult) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final EventOverview parseEventOverview(Response it) {
        kotlin.jvm.internal.Intrinsics.g(it, "it");
        return (EventOverview) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final List parseTrend(Response it) {
        kotlin.jvm.internal.Intrinsics.g(it, "it");
        // The cast to raw List checks only that the result is a List. Element types are not
        // checked until a caller reads them as EventTrend.
        return (List) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public final m_2<CaseTypesResult> getCaseTypes(Integer siteId, String start, String end) {
        m_2 observable = api.getCaseTypes(siteId, start, end).e(t -> parseCaseTypes(t));
        kotlin.jvm.internal.Intrinsics.f(observable, "statsApi.getCaseTypes(siteId, start, end)\n                .map { HttpUtils.validateResponse(it) }");
        return observable;
    }

    public final m_2<EventOverview> getEventOverview(String types, Integer siteId, String start, String end) {
        kotlin.jvm.internal.Intrinsics.g(types, "types");
        m_2 observable = api.getEventOverview(types, siteId, start, end).e(t -> parseEventOverview(t));
        kotlin.jvm.internal.Intrinsics.f(observable, "statsApi.getEventOverview(types, siteId, start, end)\n                .map { HttpUtils.validateResponse(it) }");
        return observable;
    }

    public final m_2<List<EventTrend>> getEventsTrend(String range, List<String> types, Integer siteId) {
        kotlin.jvm.internal.Intrinsics.g(range, "range");
        kotlin.jvm.internal.Intrinsics.g(types, "types");
        // Mask 8 makes DefaultArgs send fill=true, so the false passed here has no effect, while
        // range and siteId pass through as given. The types value goes into an encoded=true query,
        // so it is not percent-encoded on the way out.
        m_2 observable = StatsApi.DefaultArgs.getEventsTrend(api, range, l_2.M(types, ",", null, null, 0, null, null, 62, null), siteId, false, 8, null).e(t -> parseTrend(t));
        kotlin.jvm.internal.Intrinsics.f(observable, "statsApi.getEventsTrend(range, types.joinToString(\",\"), siteId)\n                .map { HttpUtils.validateResponse(it) }");
        return observable;
    }
}
