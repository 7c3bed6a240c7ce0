/*
 * Gson-mapped event carrying a room member id and that member's nested ViewerRoomState.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public final class MemberRoomStateEvent {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("room_state")
    private ViewerRoomState roomState;
}
