/*
 * Holds one ICE candidate as Gson maps it: the candidate line, the SDP mid and a nullable m-line
 * index.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class IceCandidate {

    @SerializedName("candidate")
    private String candidate;

    @SerializedName("sdp_mid")
    private String sdpMid;

    @SerializedName("sdp_m_line_index")
    private Integer sdpMLineIndex;
}
