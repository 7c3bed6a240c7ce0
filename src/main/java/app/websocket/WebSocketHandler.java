/*
 * Runs the websocket connection on a Looper thread. Posted messages with what 0 connect, 3 send a
 * text, 4 hand a received text to the listener, and 5 disconnect. connect builds a SocketClient
 * with headers from the AuthProvider and subscribes to its ClientMessage stream. Those message
 * types drive state (0 disconnected, 1 connecting, 2 connected, 3 closing) through the handleX
 * methods, and each change is also emitted on stateSubject as a WsCloseStatus. Close events reach
 * the WsListener and, through ReconnectManager, decide whether to retry; ReconnectManager polls
 * getState and posts connect messages back here.
 */
package app.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.websocket.common.AuthProvider;
import app.websocket.common.ErrorResponseParser;

import com.renrivel.websocket.entity.WsCloseStatus;
import com.renrivel.websocket.entity.WsListener;
import com.renrivel.websocket.entity.WsResult;
import com.renrivel.websocket.entity.response.WsResponseError;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URISyntaxException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import io.reactivex.subjects.PublishSubject;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import timber.log.Timber;

public final class WebSocketHandler extends Handler
{
    /**
     * Read only when a new SocketClient is built, so a url set by setUrl takes effect at the next
     * connect after client has been nulled.
     */
    private String url;
    private final WsListener listener;
    private final AuthProvider authProvider;
    private int state;
    /**
     * Subscribers see only the statuses emitted after they subscribe.
     */
    private final PublishSubject<WsCloseStatus> stateSubject;
    private final ReconnectManager reconnectManager;
    /**
     * Null before the first connect and after disconnect; a close that does not go through
     * disconnect keeps it for reconnect().
     */
    private SocketClient client;
    /**
     * Holds the subscription to the current client's message stream.
     */
    private final CompositeDisposable disposables;

    public final PublishSubject<WsCloseStatus> getStateStream()
    {
        return this.stateSubject;
    }

    /**
     * Read from other threads: ReconnectManager's executor and WebSocketManager.send.
     */
    public final int getState()
    {
        return this.state;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Only what codes 0, 3, 4 and 5 are handled; any other value is ignored.
        switch (msg.what)
        {
            case 0:
                Timber.d(this.hashCode() + " MESSAGE_CONNECT");
                connect();
                break;
            case 4:
                Timber.d(this.hashCode() + " MESSAGE_RECEIVE");
                handleReceive(msg);
                break;
            case 3:
                Timber.d(this.hashCode() + " MESSAGE_SEND");
                handleSend(msg);
                break;
            case 5:
                Timber.d(this.hashCode() + " MESSAGE_CLOSE");
                disconnect();
                break;
            default:
        }

    }

    private final void handleReceive(Message msg)
    {
        Object payload = msg.obj;
        // Payloads that are not a String are dropped without notifying the listener.
        if (payload instanceof String)
        {
            this.listener.onMessage((String)payload);
        }
    }

    private final void handleSend(Message msg)
    {
        Object payload = msg.obj;
        if (payload instanceof String)
        {
            // Only state 2 counts as connected; a send in state 1 or 3 takes the failure path.
            if (this.client != null && this.state == 2)
            {
                try
                {
                    WebSocketClient client = this.client;
                    if (client != null)
                    {
                        client.send((String)payload);
                    }

                    Timber.d("Message send succeed, " + payload);
                }
                catch (WebsocketNotConnectedException notConnected)
                {
                    Timber.e("Message send failed, not connected.");
                    // A send that fails because the socket is not connected is handled the same
                    // way as the not-connected branch.
                    this.handleSendFailure(msg, (String)payload);
                }
            }
            else
            {
                Timber.e("Message send failed, not connected.");
                this.handleSendFailure(msg, (String)payload);
            }
        }

    }

    private final void connect()
    {
        // States 1, 2 and 3 all make this a no-op, so repeated connect messages from
        // ReconnectManager do not open a second connection.
        if (this.state != 0)
        {
            Timber.e("connect => connected/connecting => return");
        }
        else
        {
            // Set before the client is built, so a ReconnectManager attempt that reads state now
            // sees 1 and waits.
            this.state = 1;
            this.stateSubject.onNext(new WsCloseStatus(1, (String)null, 2, (DefaultConstructorMarker)null));

            try
            {
                // The first connect builds and subscribes a new SocketClient; later ones call reconnect()
                // on the existing client. disconnect() nulls client, so after a close a new one is
                // built.
                if (this.client == null)
                {
                    // May block this handler's thread until the AuthProvider returns headers.
                    Map<String, String> headers = this.fetchHeaders();
                    SocketClient client = new SocketClient(this.url, headers);
                    // Subscribed before connect(), because the PublishSubject would drop an open
                    // event emitted before a subscription.
                    this.subscribeToClient(client);
                    this.client = client;
                    Timber.d("WebSocketClient connecting...");
                    WebSocketClient socket = this.client;
                    if (socket != null)
                    {
                        socket.connect();
                    }
                }
                else
                {
                    Timber.d("WebSocketClient reconnecting...");
                    WebSocketClient socket = this.client;
                    if (socket != null)
                    {
                        // Reached when a close left the client in place and state at 0, so the
                        // same client and its subscription are reused.
                        socket.reconnect();
                    }
                }
            }
            catch (URISyntaxException e)
            {
                Timber.e("WebSocket connecting failed");
                // Back to 0 so that a later connect message can try again.
                this.state = 0;
                this.listener.onFailure(e);
            }
        }

    }

    /**
     * Runs for message 5. The client is marked outdated before the reference is dropped, so if it
     * still reaches onOpen it calls close() on itself. State becomes 0 directly, bypassing handleClose, so
     * listener.onClosed is skipped; the reconnect attempts are stopped.
     */
    private final void disconnect()
    {
        // Stops any running attempts first, so none of them can post a new connect after this
        // close.
        this.reconnectManager.reset();
        WebSocketClient socket = this.client;
        if (socket != null)
        {
            socket.close();
        }

        SocketClient outdatedClient = this.client;
        if (outdatedClient != null)
        {
            outdatedClient.markOutdated();
        }

        this.disposables.clear();
        this.client = null;
        this.state = 0;
        this.stateSubject.onNext(new WsCloseStatus(0, (String)null, 2, (DefaultConstructorMarker)null));
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    private final void handleConnecting()
    {
        this.state = 1;
        this.stateSubject.onNext(new WsCloseStatus(1, (String)null, 2, (DefaultConstructorMarker)null));
    }

    private final void handleConnected()
    {
        this.state = 2;
        this.stateSubject.onNext(new WsCloseStatus(2, (String)null, 2, (DefaultConstructorMarker)null));
    }

    /**
     * SocketClient always passes a CloseEvent, so on that path only state changes and nothing is
     * emitted.
     */
    private final void handleClosing(CloseEvent closeEvent)
    {
        this.state = 3;
        if (closeEvent == null)
        {
            this.stateSubject.onNext(new WsCloseStatus(3, (String)null, 2, (DefaultConstructorMarker)null));
        }

    }

    private final void handleClose(CloseEvent closeEvent)
    {
        // Set before the listener is called, so getState already reads 0 inside onClosed.
        this.state = 0;
        if (closeEvent == null)
        {
            this.stateSubject.onNext(new WsCloseStatus(0, (String)null, 2, (DefaultConstructorMarker)null));
        }
        else
        {
            int code = closeEvent.getCode();
            String reason = closeEvent.getReason();
            boolean initByRemote = closeEvent.getInitByRemote();
            // A null reason reaches the listener as "".
            this.listener.onClosed(code, reason == null ? "" : reason, initByRemote);
            if (initByRemote && reason != null)
            {
                // errorText falls back to "" when parsing gives null or a message-less result, so
                // the emitted status always carries a non-null text.
                WsResponseError parsedData = ErrorResponseParser.INSTANCE.parse(reason);
                PublishSubject<WsCloseStatus> subject = this.stateSubject;
                String errorText = "";
                if (parsedData != null)
                {
                    String parsedMessage = parsedData.getMessage();
                    if (parsedMessage != null)
                    {
                        errorText = parsedMessage;
                    }
                }

                subject.onNext(new WsCloseStatus(0, errorText));
            }
            else
            {
                this.stateSubject.onNext(new WsCloseStatus(0, (String)null, 2, (DefaultConstructorMarker)null));
            }

            // A remote close with 1000, the normal-closure code, resets without reconnecting, as
            // does any close started locally but a failed connect (-1), which leaves the attempts
            // running. Any other remote code starts the 20-attempt retry.
            if (initByRemote)
            {
                if (code == 1000)
                {
                    Timber.i("WebSocketClient closed: other connected, don't reconnect");
                    this.reconnectManager.reset();
                }
                else
                {
                    this.reconnectManager.reconnect();
                    Timber.d("WebSocketClient closed: perform reconnect");
                }
            }
            else if (code != -1)
            {
                Timber.i("WebSocketClient closed: issued by client, don't reconnect");
                this.reconnectManager.reset();
            }
        }

    }

    private final void handleError(Exception e)
    {
        this.listener.onFailure(e);
    }

    private final void handleText(String message)
    {
        this.listener.onMessage(message);
    }

    private final void handleSendFailure(Message message, String text)
    {
        // Posts a connect request, which connect() ignores unless state is 0.
        this.sendEmptyMessage(0);
        Timber.e("send() failed due to socket disconnected or socketClient is null, " + text);
        // The WsResult carries the error and the unsent text, and it goes to the listener's
        // onOpen.
        WsResult error = new WsResult(1);
        error.setError((Throwable)(new Throwable("WebSocket does not connect or closed!")));
        error.setText(text);
        this.listener.onOpen(error);
        Timber.d("ReconnectManager Perform connect send(message)");
    }

    /**
     * Polls the AuthProvider once a second on the calling thread until it returns non-null
     * headers. A url that TextUtils.isEmpty treats as empty, null included, throws a
     * RuntimeException. Any throwable, including an InterruptedException from the sleep, is
     * rethrown through sneakyThrow.
     */
    private final Map<String, String> fetchHeaders()
    {
        try
        {
            if (TextUtils.isEmpty((CharSequence)this.url))
            {
                throw new RuntimeException("WebSocket connect url is empty!");
            }
            else
            {
                Map<String, String> headers;
                while ((headers = this.authProvider.getHeaders()) == null)
                {
                    Timber.i("Websocket auth is missed.");
                    Thread.sleep(1000L);
                }

                return headers;
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * clear() runs on disposables before the new subscription is added, as it does in disconnect.
     */
    private final void subscribeToClient(SocketClient client)
    {
        this.disposables.clear();

        // Extends Lambda with arity 1 and implements Function1 so that invoke can serve as the
        // stream consumer; handle maps each ClientMessage type to one dispatch call.
        final class StateObserver extends Lambda implements Function1
        {
            StateObserver()
            {
                super(1);
            }

            public void handle(ClientMessage msg)
            {
                switch (msg.getType())
                {
                    case 0:
                        Object payload = msg.getPayload();
                        if (payload instanceof CloseEvent)
                        {
                            dispatchClose(WebSocketHandler.this, (CloseEvent)payload);
                        }
                        else
                        {
                            // A closed message without a CloseEvent ends in a plain status 0 and
                            // no listener call.
                            dispatchClose(WebSocketHandler.this, (CloseEvent)null);
                        }
                        break;
                    case 2:
                        dispatchConnected(WebSocketHandler.this);
                        break;
                    case 3:
                        payload = msg.getPayload();
                        if (payload instanceof CloseEvent)
                        {
                            dispatchClosing(WebSocketHandler.this, (CloseEvent)payload);
                        }
                        else
                        {
                            dispatchClosing(WebSocketHandler.this, (CloseEvent)null);
                        }
                        break;
                    case 1:
                        dispatchConnecting(WebSocketHandler.this);
                        break;
                    case 5:
                        payload = msg.getPayload();
                        // Error messages whose payload is not an Exception are dropped.
                        if (payload instanceof Exception)
                        {
                            dispatchError(WebSocketHandler.this, (Exception)payload);
                        }
                        break;
                    case 4:
                        payload = msg.getPayload();
                        if (payload instanceof String)
                        {
                            dispatchMessage(WebSocketHandler.this, (String)payload);
                        }
                }

            }

            @Override
            public Object invoke(Object message)
            {
                this.handle((ClientMessage)message);
                return Unit.INSTANCE;
            }
        }

        // The invoke method reference becomes the onNext consumer, and the returned Disposable is
        // kept so clear() can cancel it.
        this.disposables.add(client.getMessages().subscribe(new StateObserver()::invoke));
    }

    /**
     * These static forwarders let the local StateObserver reach the private handleX methods; they
     * run on whatever thread emits the ClientMessage, not through handleMessage.
     */
    public static final void dispatchConnecting(WebSocketHandler handler)
    {
        handler.handleConnecting();
    }

    public static final void dispatchConnected(WebSocketHandler handler)
    {
        handler.handleConnected();
    }

    public static final void dispatchClosing(WebSocketHandler handler, CloseEvent closeEvent)
    {
        handler.handleClosing(closeEvent);
    }

    public static final void dispatchClose(WebSocketHandler handler, CloseEvent closeEvent)
    {
        handler.handleClose(closeEvent);
    }

    public static final void dispatchError(WebSocketHandler handler, Exception e)
    {
        handler.handleError(e);
    }

    public static final void dispatchMessage(WebSocketHandler handler, String text)
    {
        handler.handleText(text);
    }

    public WebSocketHandler(Looper looper, String url, WsListener mWsListener, AuthProvider mWsAuthProvider)
    {
        super(looper);
        this.url = url;
        this.listener = mWsListener;
        this.authProvider = mWsAuthProvider;
        // ReconnectManager keeps this handler to read its state and to post connect messages back
        // to it.
        this.reconnectManager = new ReconnectManager(this);
        // A disconnected (0) status is given to stateSubject at construction, matching the initial state 0.
        PublishSubject<WsCloseStatus> subject = PublishSubject.create();
        WsCloseStatus disconnected = new WsCloseStatus(0, (String)null, 2, (DefaultConstructorMarker)null);
        subject.onNext(disconnected);
        this.stateSubject = subject;
        this.disposables = new CompositeDisposable();
    }
}
