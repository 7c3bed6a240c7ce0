/*
 * Gson-mapped response pairing a room member id with an error message, keyed by @SerializedName.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class MemberErrorResponse {

    @SerializedName("room_member_id")
    private String roomMemberId;

    @SerializedName("error_message")
    private String errorMessage;
}
