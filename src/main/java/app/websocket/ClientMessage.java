/*
 * Immutable pair of a numeric event type and an optional payload, published by SocketClient and
 * read by WebSocketHandler; the types 0 to 5 carry a CloseEvent, a String, an Exception or null.
 */
package app.websocket;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClientMessage
{
    private final int type;
    private final Object payload;

    public ClientMessage(int type, Object payload)
    {
        super();
        this.type = type;
        this.payload = payload;
    }

    public ClientMessage(int type, Object payload, int mask, DefaultConstructorMarker marker)
    {
        // Bit 2 of mask marks payload as left out, so it becomes null; SocketClient uses this form
        // for its open and initial closed messages.
        this(type, (mask & 2) != 0 ? null : payload);
    }

    public final int getType()
    {
        return this.type;
    }

    public final Object getPayload()
    {
        return this.payload;
    }
}
