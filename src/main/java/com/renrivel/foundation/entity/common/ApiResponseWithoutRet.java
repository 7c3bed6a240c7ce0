/*
 * Envelope for responses that carry no ret payload, holding only the err and extra blocks. Only
 * error has a getter, so extra is reachable only through equals, hashCode and toString. Both
 * fields take part in equality and hashing, extra first.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResponseWithoutRet {

    @SerializedName("err")
    private ApiError error;

    @SerializedName("extra")
    private Extra extra;

    public final ApiError getError() {
        return this.error;
    }

    public ApiResponseWithoutRet(Extra extra, ApiError error) {
        this.extra = extra;
        this.error = error;
    }

    // Each set bit in mask replaces the matching argument with null.
    public ApiResponseWithoutRet(Extra extra, ApiError error, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls extra and bit 2 nulls error, so the value 3 used below leaves both null.
        this((mask & 1) != 0 ? null : extra, (mask & 2) != 0 ? null : error);
    }

    public ApiResponseWithoutRet() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResponseWithoutRet)) {
            return false;
        }
        ApiResponseWithoutRet apiResponseWithoutRet = (ApiResponseWithoutRet) obj;
        if (!Intrinsics.areEqual(this.extra, apiResponseWithoutRet.extra)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, apiResponseWithoutRet.error);
    }

    @Override
    public int hashCode() {
        Extra extra = this.extra;
        int errorHash = 0;
        // With extra null and an error whose hash is h, the result is 0*31+h = h.
        int extraHash = (extra == null ? 0 : extra.hashCode()) * 31;
        ApiError error = this.error;
        if (error != null) {
            errorHash = error.hashCode();
        }
        return extraHash + errorHash;
    }

    @Override
    public String toString() {
        // Labels follow the JSON keys except extra, which is also its field name.
        return "ApiResponseWithoutRet(extra=" + this.extra + ", err=" + this.error + ')';
    }
}
