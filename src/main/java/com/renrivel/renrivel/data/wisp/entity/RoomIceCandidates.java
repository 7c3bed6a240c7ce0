/*
 * Gson-mapped payload of one room member id and its list of IceCandidate objects.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class RoomIceCandidates {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("ice_candidates")
    private List<IceCandidate> iceCandidates;
}
