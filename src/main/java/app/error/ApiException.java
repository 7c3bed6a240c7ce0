/*
 * Unchecked exception that carries a numeric error code and a separate developer message alongside
 * the user-facing message held by RuntimeException. The nested Companion supplies ready-made
 * instances for unknown and empty-response failures, both with code -1.
 */
package app.error;

public final class ApiException extends RuntimeException {

    public static final Companion Companion = new Companion();

    private int errorCode;

    private String developMessage;

    public ApiException(int errorCode, String errorMessage, String developMessage) {
        // errorMessage is what getMessage() returns; developMessage is kept apart so code such as
        // AuthErrorKt.isAuthError can compare it.
        super(errorMessage);
        this.errorCode = errorCode;
        this.developMessage = developMessage;
    }

    public final String getDevelopMessage() {
        return developMessage;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ApiException createUnknown() {
            return new ApiException(-1, "unknown", "unknown");
        }

        /**
         * Code -1 marks a call that gave no response, or an error reply with no body to read.
         */
        public final ApiException emptyResponse() {
            return new ApiException(-1, "Empty response", "Empty response");
        }
    }
}
