/*
 * Gson model of the wisp.view_robot reply, holding a confirmation flag, a room id and two tokens.
 * It has no getters and exposes its fields only through toString.
 */
package com.renrivel.renrivel.data.aivr;

import com.google.gson.annotations.SerializedName;

public final class WispViewRobotRet {
    @SerializedName("confirm")
    private Boolean confirm;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("login_token")
    private String loginToken;
    @SerializedName("viewer_token")
    private String viewerToken;

    @Override
    public String toString() {
        return "WispViewRobotRet(confirm=" + this.confirm + ", roomId=" + this.roomId + ", loginToken=" + this.loginToken + ", viewerToken=" + this.viewerToken + ")";
    }
}
