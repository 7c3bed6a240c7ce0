/*
 * Immutable record of a websocket close: its code, its reason text, which
 * ErrorResponseParser.parse can read as a peer's error, and whether the remote side began it.
 */
package app.websocket;

/**
 * What SocketClient hands on for onClosing and onClose.
 */
public final class CloseEvent
{
    private final int code;
    private final String reason;
    private final boolean initByRemote;

    public CloseEvent(int code, String reason, boolean initByRemote)
    {
        this.code = code;
        this.reason = reason;
        this.initByRemote = initByRemote;
    }

    public final int getCode()
    {
        return this.code;
    }

    public final String getReason()
    {
        return this.reason;
    }

    public final boolean getInitByRemote()
    {
        return this.initByRemote;
    }
}
