/*
 * Turns an ApiResponse into its result or throws an ApiException. It returns the result only when
 * the response, its error object and that object's error code are all present and the code is 0.
 */
package com.renrivel.joystick.core.util;

import app.error.ApiException;

import com.renrivel.foundation.entity.common.ApiError;
import com.renrivel.foundation.entity.common.ApiResponse;

public final class ApiResultKt {
    public static final <T> T unwrap(ApiResponse<T> apiResponse) {
        Integer errorCode = null;
        if (apiResponse != null) {
            ApiError error = apiResponse.getError();
            if (error != null) {
                errorCode = error.getErrorCode();
            }
        }
        if (errorCode == null || errorCode.intValue() != 0) {
            // A missing response, error object or error code all become code -1. For example, a
            // null response throws ApiException(-1, "Unknown", "Unknown").
            int code = errorCode == null ? -1 : errorCode.intValue();
            String displayMessage = "Unknown";
            String errorMessage;
            ApiError error;
            // Each text falls back to "Unknown" on its own. A code 5 error that has a display
            // message but no error message therefore keeps the display message and gets "Unknown"
            // only for the error message.
            if (apiResponse == null || (error = apiResponse.getError()) == null || (errorMessage = error.getErrorMessage()) == null) {
                errorMessage = "Unknown";
            }
            if (apiResponse != null) {
                ApiError error2 = apiResponse.getError();
                if (error2 != null) {
                    String message = error2.getDisplayMessage();
                    if (message != null) {
                        displayMessage = message;
                    }
                }
            }
            throw new ApiException(code, errorMessage, displayMessage);
        }
        return apiResponse.getResult();
    }
}
