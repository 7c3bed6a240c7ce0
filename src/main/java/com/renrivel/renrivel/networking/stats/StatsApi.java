/*
 * Declares the Retrofit GET endpoints for statistics. Each returns a Single of the Retrofit
 * Response wrapping an ApiResponse body, which StatsRepository then unwraps. Retrofit leaves out
 * any query parameter passed as null. Because types is marked encoded, its commas and other
 * characters are sent without escaping.
 */
package com.renrivel.renrivel.networking.stats;

import com.renrivel.foundation.entity.common.ApiResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatsApi {

    @GET("/api/v1/stat/case_types")
    Single<Response<ApiResponse<CaseTypesResult>>> getCaseTypes(@Query("site") Integer siteId, @Query("start") String start, @Query("end") String end);

    @GET("/api/v1/stat/overview")
    Single<Response<ApiResponse<EventOverview>>> getEventOverview(@Query(value = "types", encoded = true) String types, @Query("site") Integer siteId, @Query("start") String start, @Query("end") String end);

    // find trend of events
    @GET("/api/v1/events/trend")
    Single<Response<ApiResponse<List<EventTrend>>>> getEventsTrend(@Query("range") String range, @Query(value = "types", encoded = true) String types, @Query("site") Integer siteId, @Query("fill") boolean fill);

    final class DefaultArgs {
        /**
         * Mask bit 1 nulls range, bit 2 nulls types, bit 4 nulls siteId, and bit 8 forces fill to
         * true whatever value was passed. A non-null handler always throws instead of making the
         * call.
         */
        public static Single getEventsTrend(StatsApi statsApi, String range, String types, Integer siteId, boolean fill, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEventsTrend");
            }
            return statsApi.getEventsTrend((mask & 1) != 0 ? null : range, (mask & 2) != 0 ? null : types, (mask & 4) != 0 ? null : siteId, (mask & 8) != 0 ? true : fill);
        }
    }

}
