/*
 * Turns a java_websocket client's callbacks into an RxJava stream. Each callback logs with a
 * hash-based tag and publishes a ClientMessage on messages: type 2 for open, 4 for a text frame, 3
 * for closing, 0 for closed and 5 for an error. Close details travel as a CloseEvent payload, text
 * as a String and errors as the Exception itself. WebSocketHandler subscribes to messages and maps
 * these types onto its state. The outdated flag, set by markOutdated, changes the log tag and
 * makes a late onOpen close the connection.
 */
package app.websocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.subjects.PublishSubject;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import timber.log.Timber;

public final class SocketClient extends WebSocketClient
{
    private boolean outdated;
    /**
     * A PublishSubject delivers only to observers subscribed when onNext is called, so a
     * subscriber must attach before connect() to see the open event; WebSocketHandler subscribes
     * first.
     */
    private final PublishSubject<ClientMessage> messages;

    public final PublishSubject<ClientMessage> getMessages()
    {
        return this.messages;
    }

    /**
     * Passes a type-2 message to messages. A client already marked outdated then gets close(), the
     * same call WebSocketHandler.disconnect makes on a client it drops.
     */
    @Override
    public void onOpen(ServerHandshake handShakeData)
    {
        Timber.i(this.logTag() + " onOpen");
        PublishSubject<ClientMessage> subject = this.messages;
        ClientMessage opened = new ClientMessage(2, (Object)null, 2, (DefaultConstructorMarker)null);
        subject.onNext(opened);
        if (this.outdated)
        {
            this.close();
        }

    }

    @Override
    public void onMessage(String message)
    {
        Timber.i(logTag() + " onMessage: " + message);
        PublishSubject<ClientMessage> subject = this.messages;
        // The raw frame text is the payload; WebSocketHandler passes it to the listener unchanged.
        ClientMessage msg = new ClientMessage(4, message);
        subject.onNext(msg);
    }

    @Override
    public void onClose(int code, String reason, boolean init_by_remote)
    {
        Timber.i(logTag() + " onClose: code=" + code + ", reason=" + reason + ", init_by_remote=" + init_by_remote);
        // Keeps code, reason and init_by_remote exactly as received; WebSocketHandler.handleClose
        // reads all three to choose between reset and reconnect.
        CloseEvent closeEvent = new CloseEvent(code, reason, init_by_remote);
        PublishSubject<ClientMessage> subject = this.messages;
        ClientMessage msg = new ClientMessage(0, closeEvent);
        subject.onNext(msg);
    }

    @Override
    public void onError(Exception e)
    {
        Timber.e(e, "$" + logTag() + " onError");
        PublishSubject<ClientMessage> subject = this.messages;
        // The Exception itself is the payload, and WebSocketHandler forwards it to the listener's
        // onFailure.
        ClientMessage msg = new ClientMessage(5, e);
        subject.onNext(msg);
    }

    /**
     * Carries the same CloseEvent as onClose, but as type 3, which WebSocketHandler turns into state 3.
     */
    @Override
    public void onClosing(int code, String reason, boolean init_by_remote)
    {
        Timber.i(logTag() + " onClosing: code=" + code + ", reason=" + reason + ", init_by_remote=" + init_by_remote);
        CloseEvent closeEvent = new CloseEvent(code, reason, init_by_remote);
        PublishSubject<ClientMessage> subject = this.messages;
        ClientMessage msg = new ClientMessage(3, closeEvent);
        subject.onNext(msg);
    }

    /**
     * Prefix for the Timber messages, e.g. "12345", or "12345(outdated)" after markOutdated.
     */
    private final String logTag()
    {
        return this.outdated ? hashCode() + "(outdated)" : String.valueOf(this.hashCode());
    }

    public final void markOutdated()
    {
        this.outdated = true;
    }

    public SocketClient(String url, Map<String, String> headers) throws URISyntaxException {
        // Draft_6455 selects the standard RFC 6455 handshake, and headers are sent with the
        // opening request; an invalid url throws URISyntaxException before anything is built.
        super(new URI(url), new Draft_6455(), headers);
        PublishSubject<ClientMessage> subject = PublishSubject.create();
        ClientMessage closed = new ClientMessage(0, (Object)null, 2, (DefaultConstructorMarker)null);
        subject.onNext(closed);
        this.messages = subject;
    }
}
