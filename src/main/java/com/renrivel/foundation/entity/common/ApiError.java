/*
 * Carries an error block from a response, read by Gson from the keys ec (code), em (message) and
 * dm (display message). The fields have no setters, so their values come only from the
 * constructors or from Gson's reflection. Equality and hashCode cover all three fields in the
 * order code, message, display.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiError {

    @SerializedName("ec")
    private Integer errorCode;

    @SerializedName("dm")
    private String displayMessage;

    @SerializedName("em")
    private String errorMessage;

    public final String getDisplayMessage() {
        return this.displayMessage;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Parameters come in the order code, message, display, which differs from the field
     * declaration order; the mask bits and equals follow this parameter order.
     */
    public ApiError(Integer errorCode, String errorMessage, String displayMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.displayMessage = displayMessage;
    }

    // Each set bit in mask replaces the matching argument with null.
    public ApiError(Integer errorCode, String errorMessage, String displayMessage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls errorCode, bit 2 errorMessage and bit 4 displayMessage.
        this((mask & 1) != 0 ? null : errorCode, (mask & 2) != 0 ? null : errorMessage, (mask & 4) != 0 ? null : displayMessage);
    }

    public ApiError() {
        // 7 is 1+2+4, so all three fields start null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiError)) {
            return false;
        }
        ApiError apiError = (ApiError) obj;
        if (!Intrinsics.areEqual(this.errorCode, apiError.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, apiError.errorMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.displayMessage, apiError.displayMessage);
    }

    @Override
    public int hashCode() {
        Integer code = this.errorCode;
        int displayHash = 0;
        // With code 1 and both strings null the result is (1*31+0)*31+0 = 961.
        int codeHash = (code == null ? 0 : code.hashCode()) * 31;
        String message = this.errorMessage;
        int messageHash = (codeHash + (message == null ? 0 : message.hashCode())) * 31;
        String display = this.displayMessage;
        if (display != null) {
            displayHash = display.hashCode();
        }
        return messageHash + displayHash;
    }

    @Override
    public String toString() {
        // The display message is labelled dm, its JSON key, while the other two use field names.
        return "ApiError(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ", dm=" + this.displayMessage + ')';
    }
}
