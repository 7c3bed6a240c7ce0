package com.renrivel.renrivel.box.cache;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.renrivel.networking.boxes.BoxAgents;
import com.renrivel.renrivel.networking.boxes.BoxDiffForm;
import com.renrivel.renrivel.networking.boxes.BoxDiffRet;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm;
import com.renrivel.renrivel.networking.boxes.MetaResult;
import com.renrivel.renrivel.networking.boxes.UnclaimBoxForm;
import com.renrivel.renrivel.networking.boxes.UpdateBoxForm;

import io.reactivex.Flowable;

import p.b0.f_2;
import p.b0.o_2;
import p.b0.p_2;
import p.b0.s_2;
import p.t;

/**
 * Box endpoints. Each returns a wrapped ApiResponse that BoxDataSource unwraps, and each {id} is
 * filled from the parameter annotated with "id".
 */
public interface BoxApi {
    @o_2("/api/v1/box/boxes/claim")
    Flowable<t<ApiResponse<BoxSchema>>> claimBox(@p.b0.a ClaimBoxForm form);

    @o_2("/api/v1/box/boxes/unclaim")
    Flowable<t<ApiResponse<Boolean>>> unclaimBox(@p.b0.a UnclaimBoxForm form);

    @f_2("/api/v1/box/boxes/{id}")
    Flowable<t<ApiResponse<BoxSchema>>> getBox(@s_2("id") String id);

    @p_2("/api/v1/box/boxes/{id}")
    Flowable<t<ApiResponse<BoxSchema>>> updateBox(@s_2("id") String id, @p.b0.a UpdateBoxForm form);

    /**
     * Lives under the agent prefix rather than the box prefix, and returns BoxAgents, as
     * initUpgrade does.
     */
    @f_2("/api/v1/agent/boxes/{id}")
    Flowable<t<ApiResponse<BoxAgents>>> getAgents(@s_2("id") String id);

    /**
     * The body lists the id/version pairs the client already holds.
     */
    @o_2("/api/v1/box/boxes/differences")
    Flowable<t<ApiResponse<BoxDiffRet>>> getDiff(@p.b0.a BoxDiffForm form);

    @f_2("/api/v1/box/boxes/{id}/get_meta")
    Flowable<t<ApiResponse<MetaResult>>> getMeta(@s_2("id") String id);

    @o_2("/api/v1/agent/boxes/{id}/initiate_upgrade")
    Flowable<t<ApiResponse<BoxAgents>>> initUpgrade(@s_2("id") String id);
}
