package app.websocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocketClient extends o.b.f.a
{
    /**
     * Set only by markOutdated once WebSocketHandler drops this client, and never cleared.
     */
    private boolean outdated;
    private final i.b.x.c<ClientMessage> messages;

    public final i.b.x.c<ClientMessage> getMessages()
    {
        return this.messages;
    }

    /**
     * Passes a type-2 message to messages. A client already marked outdated then gets D(), the
     * same call WebSocketHandler.disconnect makes on a client it drops.
     */
    @Override
    public void R(o.b.k.h_2 handShakeData)
    {
        q.a.a.e(this.logTag() + " onOpen");
        i.b.x.c<ClientMessage> subject = this.messages;
        ClientMessage opened = new ClientMessage(2, (Object)null, 2, (DefaultConstructorMarker)null);
        subject.b(opened);
        if (this.outdated)
        {
            this.D();
        }

    }

    @Override
    public void P(String message)
    {
        q.a.a.e(logTag() + " onMessage: " + message);
        i.b.x.c<ClientMessage> subject = this.messages;
        ClientMessage msg = new ClientMessage(4, message);
        subject.b(msg);
    }

    @Override
    public void L(int code, String reason, boolean init_by_remote)
    {
        q.a.a.e(logTag() + " onClose: code=" + code + ", reason=" + reason + ", init_by_remote=" + init_by_remote);
        CloseEvent closeEvent = new CloseEvent(code, reason, init_by_remote);
        i.b.x.c<ClientMessage> subject = this.messages;
        ClientMessage msg = new ClientMessage(0, closeEvent);
        subject.b(msg);
    }

    /**
     * The exception itself is the payload; WebSocketHandler only acts on type 5 when it is an
     * Exception.
     */
    @Override
    public void O(Exception e)
    {
        q.a.a.d((Throwable)e, "$" + logTag() + " onError");
        i.b.x.c<ClientMessage> subject = this.messages;
        ClientMessage msg = new ClientMessage(5, e);
        subject.b(msg);
    }

    /**
     * Carries the same CloseEvent as L, but as type 3, which WebSocketHandler turns into state 3.
     */
    @Override
    public void N(int code, String reason, boolean init_by_remote)
    {
        q.a.a.e(logTag() + " onClosing: code=" + code + ", reason=" + reason + ", init_by_remote=" + init_by_remote);
        CloseEvent closeEvent = new CloseEvent(code, reason, init_by_remote);
        i.b.x.c<ClientMessage> subject = this.messages;
        ClientMessage msg = new ClientMessage(3, closeEvent);
        subject.b(msg);
    }

    /**
     * Prefix for the q.a.a messages, e.g. "12345", or "12345(outdated)" after markOutdated.
     */
    private final String logTag()
    {
        return this.outdated ? hashCode() + "(outdated)" : String.valueOf(this.hashCode());
    }

    public final void markOutdated()
    {
        this.outdated = true;
    }

    /**
     * new URI throws URISyntaxException for a malformed url, which WebSocketHandler.connect
     * catches. messages receives a type-0 message without payload before any callback runs.
     */
    public SocketClient(String url, Map<String, String> headers) throws URISyntaxException {
        super(new URI(url), new o.b.g.b(), headers);
        i.b.x.c<ClientMessage> subject = i.b.x.c.N();
        ClientMessage closed = new ClientMessage(0, (Object)null, 2, (DefaultConstructorMarker)null);
        subject.b(closed);
        Unit unit = Unit.INSTANCE;
        this.messages = subject;
    }
}
