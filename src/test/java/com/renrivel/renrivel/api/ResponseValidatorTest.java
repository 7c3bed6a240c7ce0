/*
 * Checks how ResponseValidator.unwrapResponse handles replies. A reply whose error code is 0 gives
 * the payload. A nonzero code, a missing error, an HTTP error status, a null response or an empty
 * body each raise an ApiException, whose code and messages the tests read back. The helper failure
 * captures that exception, and httpError builds a non-2xx Retrofit response with a JSON body.
 */
package com.renrivel.renrivel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.error.ApiException;
import com.renrivel.foundation.entity.common.ApiError;
import com.renrivel.foundation.entity.common.ApiResponse;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** How ResponseValidator turns a server reply into its payload or an ApiException. */
public class ResponseValidatorTest {
    /**
     * Returns the ApiException thrown while unwrapping. If no exception is thrown, fail throws an
     * AssertionError, so the final return is never reached.
     */
    private static ApiException failure(Response<ApiResponse<String>> response) {
        try {
            ResponseValidator.INSTANCE.unwrapResponse(response);
        } catch (ApiException e) {
            return e;
        }
        fail("no ApiException");
        return null;
    }

    /**
     * Response.error needs a non-2xx status; the body is sent as application/json.
     */
    private static Response<ApiResponse<String>> httpError(int status, String body) {
        return Response.error(status, ResponseBody.create(MediaType.get("application/json"), body));
    }

    @Test public void onlyErrorCodeZeroGivesThePayload() {
        assertEquals("box", ResponseValidator.INSTANCE.unwrapResponse(Response.success(new ApiResponse<>("box", null, new ApiError(0, null, null)))));
        ApiException e = failure(Response.success(new ApiResponse<>("box", null, new ApiError(7, "bad box", "Box is bad"))));
        assertEquals(7, e.getErrorCode());
        assertEquals("bad box", e.getMessage());
        assertEquals("Box is bad", e.getDevelopMessage());
        // A reply with no error object at all still fails, with code -1.
        assertEquals(-1, failure(Response.success(new ApiResponse<>("box", null, null))).getErrorCode());
    }

    @Test public void anHttpErrorCarriesTheCodeOfItsBody() {
        // The error code and message come from the body's err object (ec, em), not from the HTTP
        // status.
        ApiException e = failure(httpError(401, "{\"err\":{\"ec\":401,\"em\":\"not signed in\"}}"));
        assertEquals(401, e.getErrorCode());
        assertEquals("not signed in", e.getMessage());
        // The body has no developer message, so it reads "Unknown".
        assertEquals("Unknown", e.getDevelopMessage());
        assertEquals("Empty response", failure(null).getMessage());
        // An empty 502 body and a null response both give "Empty response".
        assertEquals("Empty response", failure(httpError(502, "")).getMessage());
    }
}
