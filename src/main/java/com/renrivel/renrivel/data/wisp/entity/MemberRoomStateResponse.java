/*
 * Gson-mapped response carrying a room member id and a nested ViewerRoomState under room_state.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public final class MemberRoomStateResponse {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("room_state")
    private ViewerRoomState roomState;
}
