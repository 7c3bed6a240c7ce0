/*
 * Gson-mapped join request holding the room id, token and SDP under snake_case keys.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("SpellCheckingInspection")
public final class RoomJoinRequest {

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("token")
    private String token;

    @SerializedName("sdp")
    private String sdp;
}
