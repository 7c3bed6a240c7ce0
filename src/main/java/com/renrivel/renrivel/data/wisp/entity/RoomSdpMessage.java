/*
 * Gson-mapped message pairing a room member id with an SDP string.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class RoomSdpMessage {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("sdp")
    private String sdp;
}
