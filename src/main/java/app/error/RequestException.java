/*
 * Checked exception whose message puts the request name in brackets first, as "[login].response: "
 * followed by the given message.
 */
package app.error;

public class RequestException extends Exception {

    public RequestException(String request, String message) {
        super("[" + request + "]" + ".response: " + message);
    }
}
