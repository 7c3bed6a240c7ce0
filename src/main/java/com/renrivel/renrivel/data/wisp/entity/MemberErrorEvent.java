/*
 * Gson-mapped event naming a room member and the error message reported for it.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class MemberErrorEvent {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("error_message")
    private String errorMessage;
}
