/*
 * Generic envelope for a server response: ret holds the payload of type T, extra the Extra block
 * and err the ApiError. Gson fills the final fields by reflection. Because T is erased, the
 * element type for ret comes from the Type the caller hands to Gson, not from this class. Equality
 * and hashCode cover result, extra and error in that order.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse<T> {

    @SerializedName("err")
    private final ApiError error;

    @SerializedName("extra")
    private final Extra extra;

    @SerializedName("ret")
    private final T result;

    public final ApiError getError() {
        return this.error;
    }

    public final Extra getExtra() {
        return this.extra;
    }

    public final T getResult() {
        return this.result;
    }

    public ApiResponse(T result, Extra extra, ApiError error) {
        this.result = result;
        this.extra = extra;
        this.error = error;
    }

    // Each set bit in mask replaces the matching argument with null.
    public ApiResponse(Object result, Extra extra, ApiError error, int mask, DefaultConstructorMarker marker) {
        // Result is taken as Object so that a masked null can pass through, then cast to T without
        // a runtime check; bit 1 nulls result, bit 2 extra and bit 4 error.
        this((T) ((mask & 1) != 0 ? null : result), (mask & 2) != 0 ? null : extra, (mask & 4) != 0 ? null : error);
    }

    public ApiResponse() {
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check is against the raw type, so two responses with different type arguments
        // compare only by their field values.
        if (!(obj instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) obj;
        if (!Intrinsics.areEqual(this.result, apiResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, apiResponse.extra)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, apiResponse.error);
    }

    @Override
    public int hashCode() {
        T result = this.result;
        int errorHash = 0;
        // Same 31-multiplier fold as the other entities: result, then extra, with error added last
        // without a multiply.
        int resultHash = (result == null ? 0 : result.hashCode()) * 31;
        Extra extra = this.extra;
        int extraHash = (resultHash + (extra == null ? 0 : extra.hashCode())) * 31;
        ApiError error = this.error;
        if (error != null) {
            errorHash = error.hashCode();
        }
        return extraHash + errorHash;
    }

    @Override
    public String toString() {
        return "ApiResponse(ret=" + this.result + ", extra=" + this.extra + ", err=" + this.error + ')';
    }
}
