package app.websocket.common;

/**
 * Names the type a reply is parsed as. MessageDispatcher hands a reply on with the act of the
 * request it answers, so a request's reply type is that same act.
 */
public final class ResponseTypes {

    private ResponseTypes() {
    }

    public static String forRequest(String act) {
        return act;
    }
}
