/*
 * Owns a "WebSocketThread" HandlerThread and a WebSocketHandler on its Looper, and serves as that
 * handler's WsListener and AuthProvider. Public calls post what codes to the handler (0 connect, 3
 * send text, 5 close), so connection work runs on that thread in posting order. Incoming texts go
 * to MessageDispatcher.dispatch. send tags each request with a fresh id, then either registers it
 * and posts its text when connected, or reports an error and asks for a connect. Headers set
 * through setHeaders are what the handler waits for before it builds a client.
 */
package app.websocket;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.util.GsonUtils;
import app.websocket.common.AuthProvider;
import app.websocket.common.RequestIdGenerator;
import app.websocket.dispatch.MessageDispatcher;

import com.renrivel.websocket.entity.PendingRequest;
import com.renrivel.websocket.entity.WsCloseStatus;
import com.renrivel.websocket.entity.WsListener;
import com.renrivel.websocket.entity.WsRequest;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public final class WebSocketManager implements WsListener, AuthProvider
{
    /**
     * Null until setHeaders is called; while it is null, the handler's header lookup keeps polling
     * once a second.
     */
    private Map<String, String> headers;
    private final HandlerThread thread;
    private final WebSocketHandler handler;
    private final MessageDispatcher dispatcher;

    /**
     * Posts the text with what 3, so the actual send and any failure handling run on the handler
     * thread.
     */
    private final void sendText(String text)
    {
        Message message = this.handler.obtainMessage();
        if (message != null)
        {
            message.obj = text;
        }

        if (message != null)
        {
            message.what = 3;
        }

        this.handler.sendMessage(message);
    }

    /**
     * The handler passes its send-failure WsResult through this callback; the body here is empty.
     */
    @Override
    public void onOpen(WsResult errorMessage)
    {
    }

    @Override
    public void onMessage(String message)
    {
        // Called from the handler's receive path; every incoming text goes to the dispatcher.
        this.dispatcher.dispatch(message);
    }

    @Override
    public void onFailure(Throwable cause)
    {
    }

    @Override
    public void onClosed(int code, String reason, boolean init_by_remote)
    {
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // Read by the handler each time it builds a new SocketClient.
        return this.headers;
    }

    public final void connect()
    {
        this.handler.sendEmptyMessage(0);
    }

    public final void close()
    {
        this.handler.sendEmptyMessage(5);
    }

    /**
     * The close is posted first, and quitSafely lets it run before the handler thread ends.
     */
    public final void release()
    {
        this.close();
        this.thread.quitSafely();
    }

    public final void setHeaders(Map<String, String> headers)
    {
        this.headers = headers;
    }

    public final void registerRequest(PendingRequest request)
    {
        this.dispatcher.register(request);
    }

    public final void changeUrl(String url)
    {
        // close is posted first and the url is set at once. Since disconnect nulls the client, the
        // next connect builds a client with the new url.
        this.close();
        this.handler.setUrl(url);
    }

    public final PublishSubject<WsCloseStatus> getState()
    {
        return this.handler.getStateStream();
    }

    public final PendingRequest send(WsRequest<?> form, Function1<? super WsResponse<?>, Unit> resultHandler, Function1<? super WsResult, Unit> errorHandler)
    {
        // The id is set on the form before the request is built, so the sent text and the pending
        // entry share it.
        String id = RequestIdGenerator.INSTANCE.nextId();
        form.setId(id);
        PendingRequest request = new PendingRequest(id, form, resultHandler, errorHandler);
        // Example: in state 1, the error reaches errorHandler through the dispatcher and a connect
        // is posted. The returned request is never added with addRequest.
        if (this.handler.getState() != 2)
        {
            Timber.e("send failed (" + GsonUtils.INSTANCE.toJson(form) + "), websocket state is " + this.handler.getState());
            WsResult error = new WsResult(1);
            error.setError((Throwable)(new Throwable("Connection error (Socket disconnected)")));
            this.dispatcher.dispatchError(error, errorHandler);
            this.connect();
        }
        else
        {
            // Registered before the text is posted, so a reply arriving on the handler thread can
            // already find its request by id.
            this.dispatcher.addRequest(id, request);
            this.sendText(form.toString());
        }

        return request;
    }

    public WebSocketManager(String url, MessageDispatcher messageDispatcher)
    {
        super();
        this.thread = new HandlerThread("WebSocketThread");
        this.dispatcher = messageDispatcher;
        // The thread must be started before getLooper, which waits until the looper exists.
        this.thread.start();
        Looper looper = this.thread.getLooper();
        this.handler = new WebSocketHandler(looper, url, (WsListener)this, (AuthProvider)this);
        Timber.i("WebSocketManager init() thread");
    }
}
