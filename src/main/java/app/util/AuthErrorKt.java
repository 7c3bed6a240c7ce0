/*
 * Decides whether a failure is an authentication error. Only an ApiException with code 401, or
 * with developer message "agent" or "not_in", counts; anything else, including null, gives false.
 */
package app.util;

import app.error.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class AuthErrorKt {

    public static final boolean isAuthError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException error = (ApiException) throwable;
            if (error.getErrorCode() == 401) {
                return true;
            } else {
                String developMessage = error.getDevelopMessage();
                // areEqual is null-safe, so a null developer message fails both comparisons.
                if (Intrinsics.areEqual(developMessage, "agent") || Intrinsics.areEqual(developMessage, "not_in")) {
                    return true;
                }
            }
        }
        return false;
    }
}
