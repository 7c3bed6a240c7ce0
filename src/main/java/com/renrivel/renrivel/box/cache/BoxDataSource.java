/*
 * Turns each BoxApi call into a Flowable of its payload by mapping every Retrofit Response through
 * ResponseValidator's unwrapResponse, so callers get BoxSchema, Boolean, BoxDiffRet or MetaResult
 * instead of the envelope. It holds no state besides the injected BoxApi, and every method returns
 * a cold Flowable, so no request is made until something subscribes. BoxRepository is the caller
 * that adds caching on top.
 */
package com.renrivel.renrivel.box.cache;

import com.google.common.base.Optional;
import com.renrivel.renrivel.api.ResponseValidator;
import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.networking.boxes.BoxAgents;
import com.renrivel.renrivel.networking.boxes.BoxDiffForm;
import com.renrivel.renrivel.networking.boxes.BoxDiffRet;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm;
import com.renrivel.renrivel.networking.boxes.MetaResult;
import com.renrivel.renrivel.networking.boxes.UnclaimBoxForm;
import com.renrivel.renrivel.networking.boxes.UpdateBoxForm;

import io.reactivex.Flowable;

import java.util.List;

public final class BoxDataSource {

    /**
     * The only dependency; every method delegates to it, and no other state is kept.
     */
    private final BoxApi service;

    public BoxDataSource(BoxApi service) {
        this.service = service;
    }

    public Flowable<Boolean> unclaimBox(final UnclaimBoxForm form) {
        Flowable<Boolean> flowable =  service.unclaimBox(form)
                .map(ResponseValidator.INSTANCE::unwrapResponse);
        return flowable;
    }

    public Flowable<BoxSchema> updateBox(final String id, final UpdateBoxForm form) {
        Flowable<BoxSchema> flowable =  service.updateBox(id, form)
                .map(ResponseValidator.INSTANCE::unwrapResponse);
        return flowable;
    }

    public Flowable<BoxSchema> claimBox(final ClaimBoxForm form) {
        Flowable<BoxSchema> flowable =  service.claimBox(form)
                .map(ResponseValidator.INSTANCE::unwrapResponse);
        return flowable;
    }

    /**
     * A second map pulls the agent list out of the BoxAgents payload, so callers never see the
     * wrapper.
     */
    public Flowable<List<Agents>> getAgents(final String boxId) {
        Flowable<List<Agents>> flowable =  service.getAgents(boxId)
                .map(ResponseValidator.INSTANCE::unwrapResponse)
                .map(BoxAgents::getAgents);
        return flowable;
    }

    /**
     * Optional.of is always applied to the unwrapped box, so this path never yields an absent
     * Optional; BoxRepository still checks isPresent before caching.
     */
    public Flowable<Optional<BoxSchema>> getBox(final String id) {
        Flowable<Optional<BoxSchema>> flowable =  service.getBox(id)
                .map(ResponseValidator.INSTANCE::unwrapResponse)
                .map(Optional::of);
        return flowable;
    }

    /**
     * Takes the diff form as built by the caller and does nothing more than unwrap the reply;
     * applying the diff is left to BoxRepository.
     */
    public final Flowable<BoxDiffRet> getDiff(final BoxDiffForm form) {
        Flowable<BoxDiffRet> flowable =  service.getDiff(form)
                .map(ResponseValidator.INSTANCE::unwrapResponse);
        return flowable;
    }

    public Flowable<MetaResult> getMeta(final String boxId) {
        Flowable<MetaResult> flowable =  service.getMeta(boxId)
                .map(ResponseValidator.INSTANCE::unwrapResponse);
        return flowable;
    }

    /**
     * Unwraps the same way as getAgents because the upgrade endpoint answers with a BoxAgents
     * body.
     */
    public Flowable<List<Agents>> initUpgrade(final String boxId) {
        Flowable<List<Agents>> flowable =  service.initUpgrade(boxId)
                .map(ResponseValidator.INSTANCE::unwrapResponse)
                .map(BoxAgents::getAgents);
        return flowable;
    }
}
