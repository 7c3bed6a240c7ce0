/*
 * Turns Retrofit responses carrying the ApiResponse envelope into their result value or an
 * ApiException. unwrapResponse is the entry point ApiClient uses. A successful HTTP response goes
 * to unwrap, which first copies any global config from the envelope into AppContext and then
 * requires error code 0. A failed HTTP response has its error body parsed as ApiResponseWithoutRet
 * to build the exception. checkResult and checkBaseResult apply the same code-0 rule without
 * returning a result.
 */
package com.renrivel.renrivel.api;

import com.renrivel.foundation.entity.common.ApiError;
import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.foundation.entity.common.ApiResponseWithoutRet;
import com.renrivel.foundation.entity.common.Extra;
import com.renrivel.foundation.entity.common.GlobalConfig;
import com.renrivel.renrivel.context.AppContext;

import app.error.ApiException;

import app.util.GsonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import timber.log.Timber;

public final class ResponseValidator {
    public static final ResponseValidator INSTANCE = new ResponseValidator();

    private ResponseValidator() {
    }

    /**
     * Acts only when extra, the global config and its version are all present; a config without a
     * version is ignored, leaving AppContext unchanged. The robot version stored is the config
     * version itself.
     */
    private final void applyGlobalConfig(ApiResponse<?> response) {
        GlobalConfig config = null;
        if (response != null) {
            Extra extra = response.getExtra();
            if (extra != null) {
                config = extra.getGlobalConfig();
            }
        }
        Integer version = config != null ? config.getVersion() : null;
        if (version != null) {
            Timber.i("Validate: globalConfig version: %s", config.getVersion());
            AppContext.INSTANCE.setGlobalConfig(config);
            Timber.i("Global config: " + config);
            AppContext.INSTANCE.setRobotVersion(version);
        }
    }

    /**
     * A missing error object or error code counts as failure. Example: an error with code 3 and no
     * messages throws ApiException(3, "Unknown", "Unknown"), while a null response throws code -1.
     * The method never returns false.
     */
    public final boolean checkResult(ApiResponse<?> response) {
        Integer code = null;
        if (response != null) {
            ApiError error = response.getError();
            if (error != null) {
                code = error.getErrorCode();
            }
        }
        if (code == null || code != 0) {
            throw new ApiException((code != null ? code : -1),
                    response == null || response.getError() == null || response.getError().getErrorMessage() == null ? "Unknown" : response.getError().getErrorMessage(),
                    response == null || response.getError() == null || response.getError().getDisplayMessage() == null ? "Unknown" : response.getError().getDisplayMessage());
        }
        return true;
    }

    public final <T> T unwrap(ApiResponse<T> response) {
        // The config is applied before the code check, so it reaches AppContext even when the
        // envelope reports an error.
        applyGlobalConfig(response);
        Integer code = null;
        if (response != null) {
            ApiError error = response.getError();
            if (error != null) {
                code = error.getErrorCode();
            }
        }
        if (code == null || code != 0) {
            throw new ApiException((code != null ? code : -1),
                    response == null || response.getError() == null || response.getError().getErrorMessage() == null ? "Unknown" : response.getError().getErrorMessage(),
                    response == null || response.getError() == null || response.getError().getDisplayMessage() == null ? "Unknown" : response.getError().getDisplayMessage());
        }
        // Reached only when the code is 0, which requires a non-null response.
        return response.getResult();
    }

    /**
     * Same code-0 rule as checkResult, for envelopes that carry no result field.
     */
    public final boolean checkBaseResult(ApiResponseWithoutRet response) {
        Integer code = null;
        if (response != null) {
            ApiError error = response.getError();
            if (error != null) {
                code = error.getErrorCode();
            }
        }
        if (code == null || code != 0) {
            throw new ApiException((code != null ? code : -1),
                    response == null || response.getError() == null || response.getError().getErrorMessage() == null ? "Unknown" : response.getError().getErrorMessage(),
                    response == null || response.getError() == null || response.getError().getDisplayMessage() == null ? "Unknown" : response.getError().getDisplayMessage());
        }
        return true;
    }

    public final <T> T unwrapResponse(Response<ApiResponse<T>> response) {
        // A null body on a successful call is handled by unwrap, which throws with code -1.
        if (response != null && response.isSuccessful()) {
            ApiResponse<T> body = response.body();
            return unwrap(body);
        }

        if (response == null) {
            throw ApiException.Companion.emptyResponse();
        }

        // Unsuccessful call: read the server's error from the error body
        ResponseBody errorBody = response.errorBody();
        String json;
        try {
            // string() reads and consumes the error body, so it can be read only once; an
            // IOException is treated like a missing body.
            json = errorBody == null ? null : errorBody.string();
        } catch (IOException e) {
            json = null;
        }
        if (json == null) {
            throw ApiException.Companion.emptyResponse();
        }
        ApiResponseWithoutRet base = GsonUtils.INSTANCE.fromJson(
                json, ApiResponseWithoutRet.class);
        // A body that parses to null is reported the same way as an absent one.
        if (base == null) {
            throw ApiException.Companion.emptyResponse();
        }
        ApiError error = base.getError();
        // -1 stands for a missing error object or code, as in checkResult.
        int code = -1;
        if (error != null) {
            Integer error_code = error.getErrorCode();
            if (error_code != null) {
                code = error_code;
            }
        }
        // This path always throws, so an unsuccessful HTTP response never yields a value even if
        // its body reports code 0.
        throw new ApiException(code,
                base.getError() == null || base.getError().getErrorMessage() == null ? "Unknown" : base.getError().getErrorMessage(),
                base.getError() == null || base.getError().getDisplayMessage() == null ? "Unknown" : base.getError().getDisplayMessage());
    }
}
