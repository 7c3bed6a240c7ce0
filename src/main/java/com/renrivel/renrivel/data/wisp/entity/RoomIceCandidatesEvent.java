/*
 * Gson-mapped event carrying a room member id and the IceCandidate list under ice_candidates.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class RoomIceCandidatesEvent {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("ice_candidates")
    private List<IceCandidate> iceCandidates;
}
