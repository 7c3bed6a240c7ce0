/*
 * Response with a single SSID string under "ssid" and a list of SSIDs under "ssids". Both start
 * null through the no-argument constructor and stay null if the JSON lacks them. Equality and hash
 * combine both values and accept null.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SsidRet {
    @SerializedName("ssid")
    private String ssid;
    @SerializedName("ssids")
    private List<String> ssids;

    public SsidRet(String ssid, List<String> ssids) {
        this.ssid = ssid;
        this.ssids = ssids;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final List<String> getSsids() {
        return this.ssids;
    }

    // Each set bit in mask leaves the matching argument null.
    public SsidRet(String ssid, List ssids, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ssid, (mask & 2) != 0 ? null : ssids);
    }

    public SsidRet() {
        // 3 sets bits 1 and 2, so both ssid and ssids start null.
        this((String) null, (List) null, 3, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SsidRet) {
                SsidRet otherRet = (SsidRet)other;
                if (Intrinsics.areEqual(this.ssid, otherRet.ssid) && Intrinsics.areEqual(this.ssids, otherRet.ssids)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String ssid = this.ssid;
        int ssidsHash = 0;
        int result;
        if (ssid == null) {
            result = 0;
        } else {
            result = ssid.hashCode();
        }

        // The result is ssidHash * 31 + ssidsHash with null counted as 0; a null ssid and an empty
        // list give 0 * 31 + 1 = 1, since an empty List hashes to 1.
        result *= 31;
        List ssids = this.ssids;
        if (ssids != null) {
            ssidsHash = ssids.hashCode();
        }

        return result + ssidsHash;
    }

    public String toString() {
        return "SsidRet(ssid=" + this.ssid + ", ssids=" + this.ssids + ")";
    }
}
