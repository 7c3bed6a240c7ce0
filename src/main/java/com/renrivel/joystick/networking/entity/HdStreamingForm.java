/*
 * Holds a single boolean that Gson writes under the key "hd". The class gives it value equality
 * and a readable string form.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

public final class HdStreamingForm {
    @SerializedName("hd")
    private final boolean hd;

    public HdStreamingForm(boolean hd) {
        this.hd = hd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HdStreamingForm)) return false;
        HdStreamingForm that = (HdStreamingForm) other;
        return hd == that.hd;
    }

    @Override
    public int hashCode() {
        // True hashes to 1 and false to 0, so the two possible values get different hashes and
        // equal objects always hash alike.
        return hd ? 1 : 0;
    }

    @Override
    public String toString() {
        return "HdStreamingForm(hd=" + hd + ")";
    }
}
