/*
 * Request body with a single boolean sent under "is_append"; the constructor stores its argument
 * there as given, and equality compares that flag.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

public final class StopRecordingRouteArg {
    @SerializedName("is_append")
    private final boolean isAppend;

    public StopRecordingRouteArg(boolean overwrite) {
        this.isAppend = overwrite;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StopRecordingRouteArg) {
                StopRecordingRouteArg otherArg = (StopRecordingRouteArg)other;
                if (this.isAppend == otherArg.isAppend) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // true hashes to 1 and false to 0; the branch below keeps that value.
        int value = this.isAppend ? 1 : 0;
        int result = value;
        if (value != 0) {
            result = 1;
        }

        return result;
    }

    public String toString() {
        return "StopRecordingRouteArg(overwrite=" + this.isAppend + ")";
    }
}
