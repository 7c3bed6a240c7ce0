/*
 * Retrofit definition of the sites request: a single GET with the query fixed at simple=true and
 * limit=100, whose full Response is emitted on a Flowable.
 */
package com.renrivel.renrivel.site;

import com.renrivel.foundation.entity.SiteSchema;
import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.foundation.entity.common.PagedList;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface SiteService {

    @GET("/api/v1/face/sites?simple=true&limit=100")
    Flowable<Response<ApiResponse<PagedList<SiteSchema>>>> getSites();

}
