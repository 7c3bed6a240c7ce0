/*
 * Reports a missing field: request "login" with field "email" gives the message "[login].response:
 * email is required."
 */
package app.error;

public final class FieldRequiredException extends RequestException {

    public FieldRequiredException(String request, String field) {
        super(request, field + " is required.");
    }
}
